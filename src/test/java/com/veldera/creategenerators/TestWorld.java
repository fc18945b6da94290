package com.veldera.creategenerators;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import standin.Console;
import standin.Launcher;

/** A fresh stand-in level with the mod loaded, driven through the console as a player would. */
final class TestWorld {
    final Level level = new Level();
    final Console console;

    TestWorld() {
        Launcher.load();
        console = new Console(level);
    }

    /** Runs the commands and returns what they printed. */
    String run(String... commands) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            for (String command : commands) console.execute(command);
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    @SuppressWarnings("unchecked")
    <T> T be(int x, int y, int z) {
        return (T) level.getBlockEntity(new BlockPos(x, y, z));
    }

    BlockState state(int x, int y, int z) {
        return level.getBlockState(new BlockPos(x, y, z));
    }
}
