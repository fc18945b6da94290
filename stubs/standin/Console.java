// Stand-in of the game's player: runs one console command a line on the stand-in level, as the player would.
package standin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation;
import com.simibubi.create.api.stress.BlockStressValues;
import com.simibubi.create.content.equipment.wrench.IWrenchable;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import net.createmod.ponder.foundation.PonderIndex;
import net.createmod.ponder.foundation.PonderScene;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.items.IItemHandler;

public final class Console {
    private final Level level;
    private final ServerPlayer player;

    public Console(Level level) {
        this.level = level;
        this.player = new ServerPlayer(level);
    }

    /** Runs one command line; false once it is quit. */
    public boolean execute(String line) {
        String[] a = line.trim().split("\\s+");
        if (a[0].isEmpty()) return true;
        System.out.println("> " + line.trim());
        try {
            switch (a[0]) {
                case "quit" -> { return false; }
                case "tab" -> tab();
                case "place" -> place(pos(a, 1), a[4], a.length > 5 ? Direction.valueOf(a[5].toUpperCase()) : Direction.NORTH);
                case "break" -> breakBlock(pos(a, 1));
                case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
                case "look" -> look(pos(a, 1));
                case "insert" -> insert(pos(a, 1), item(a[4]), a.length > 5 ? Integer.parseInt(a[5]) : 1);
                case "give" -> give(item(a[1]), a.length > 2 ? Integer.parseInt(a[2]) : 1);
                case "use" -> use(pos(a, 1), a.length > 5 ? Integer.parseInt(a[4]) : 0, a.length > 5 ? Integer.parseInt(a[5]) : 0);
                case "shift" -> shift(Integer.parseInt(a[1]));
                case "wrench" -> wrench(pos(a, 1));
                case "time" -> time(a[1]);
                case "weather" -> weather(a[1]);
                case "render" -> render(pos(a, 1));
                case "ponder" -> ponder(ResourceLocation.parse(a[1]));
                case "reload" -> reload();
                default -> System.out.println("unknown command " + a[0] + "; the README lists them");
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            System.out.println("error: " + a[0] + " needs more arguments");
        } catch (RuntimeException e) {
            System.out.println("error: " + e.getMessage());
        }
        return true;
    }

    private void tab() {
        for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id);
            tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
            System.out.println(tab.getDisplayName().getString() + " (" + id + "), icon " + tab.getIconItem().getHoverName().getString());
            for (ItemStack stack : tab.getDisplayItems()) {
                Component name = stack.getHoverName();
                TextColor color = name.getStyle().getColor();
                String line = "  " + name.getString() + (color == null ? "" : " " + color.serialize());
                if (stack.getItem() instanceof BlockItem item && BlockStressValues.RPM.get(item.getBlock()) != null)
                    line += ", " + number(BlockStressValues.getCapacity(item.getBlock())) + " su at "
                        + BlockStressValues.RPM.get(item.getBlock()).value() + " RPM";
                System.out.println(line);
            }
        }
    }

    private void place(BlockPos pos, String spec, Direction facing) {
        int bracket = spec.indexOf('[');
        Block block = block(bracket < 0 ? spec : spec.substring(0, bracket));
        if (!level.getBlockState(pos).isAir()) throw new IllegalArgumentException(pos + " holds " + level.getBlockState(pos));
        player.setFacing(facing);
        // Unlike placing a block item in the game, canSurvive is not checked and no item is used
        // up; properties in brackets then override the placement state.
        BlockState state = block.getStateForPlacement(new BlockPlaceContext(level, player, hit(pos)));
        if (state == null) throw new IllegalArgumentException(block + " cannot be placed there");
        if (bracket >= 0)
            for (String pair : spec.substring(bracket + 1, spec.length() - 1).split(",")) {
                String[] kv = pair.split("=");
                Property<?> property = block.getStateDefinition().getProperty(kv[0]);
                if (property == null) throw new IllegalArgumentException(block + " has no property " + kv[0]);
                state = with(state, property, kv[1]);
            }
        level.setBlock(pos, state, Block.UPDATE_ALL);
        block.setPlacedBy(level, pos, state, player, new ItemStack(block));
        System.out.println("placed " + level.getBlockState(pos) + " at " + pos);
    }

    private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> property, String value) {
        return state.setValue(property, property.getValue(value)
            .orElseThrow(() -> new IllegalArgumentException(property + " cannot be " + value)));
    }

    private void breakBlock(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) throw new IllegalArgumentException("nothing to break at " + pos);
        // Unlike mining in the game, the block is only swapped for air: no item entities appear,
        // and the drops are just listed.
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        List<String> drops = drops(state);
        System.out.println("broke " + state + " at " + pos + "; drops " + (drops.isEmpty() ? "nothing" : String.join(", ", drops)));
    }

    /** What the loot table gives when mined with a pickaxe; a block that needs the right tool must be pickaxe-mineable. */
    static List<String> drops(BlockState state) {
        // Unlike the game's loot tables, conditions, functions such as set_count and nested
        // entries are ignored, so each minecraft:item entry counts as one item; the tool check
        // reads only direct ids in the vanilla pickaxe tag, so entries starting with # never
        // match.
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        List<String> drops = new ArrayList<>();
        if (state.requiresCorrectToolForDrops() && !mineableWithPickaxe(id)) return drops;
        JsonObject table = json("data/" + id.getNamespace() + "/loot_table/blocks/" + id.getPath() + ".json");
        if (table == null) return drops;
        for (JsonElement pool : table.getAsJsonArray("pools"))
            for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries"))
                if (entry.getAsJsonObject().get("type").getAsString().equals("minecraft:item"))
                    drops.add("1 " + entry.getAsJsonObject().get("name").getAsString());
        return drops;
    }

    private static boolean mineableWithPickaxe(ResourceLocation id) {
        JsonObject tag = json("data/minecraft/tags/block/mineable/pickaxe.json");
        if (tag == null) return false;
        for (JsonElement value : tag.getAsJsonArray("values"))
            if (value.getAsString().equals(id.toString())) return true;
        return false;
    }

    private static JsonObject json(String path) {
        InputStream in = Console.class.getClassLoader().getResourceAsStream(path);
        if (in == null) return null;
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void tick(int n) {
        for (int i = 0; i < n; i++) {
            level.tick();
            // The server sends the open menu's data every tick.
            if (player.containerMenu != null) player.containerMenu.broadcastChanges();
        }
        Map<String, Integer> particles = level.takeParticles();
        System.out.println("ticked " + n + ", game time " + level.getGameTime() + (particles.isEmpty() ? ", no particles" : ""));
        particles.forEach((type, count) -> System.out.println("  " + type + " x" + count));
    }

    private void look(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        System.out.println(state + " at " + pos + ", light " + state.getLightEmission(level, pos));
        BlockEntity be = level.getBlockEntity(pos);
        if (be instanceof KineticBlockEntity kinetic)
            System.out.println("  speed " + number(kinetic.getSpeed()) + " RPM, stress capacity " + number(kinetic.getCapacity()) + " su");
        if (be instanceof IHaveGoggleInformation goggles) {
            List<Component> lines = new ArrayList<>();
            goggles.addToGoggleTooltip(lines, false);
            lines.forEach(l -> System.out.println("  goggles:" + l.getString()));
        }
        IEnergyStorage energy = level.getCapability(Capabilities.EnergyStorage.BLOCK, pos, null);
        if (energy != null) System.out.println("  FE " + energy.getEnergyStored() + " / " + energy.getMaxEnergyStored());
        IItemHandler items = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, null);
        if (items != null)
            for (int i = 0; i < items.getSlots(); i++) System.out.println("  item slot " + i + ": " + items.getStackInSlot(i));
    }

    private void insert(BlockPos pos, Item item, int count) {
        IItemHandler handler = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, Direction.UP);
        if (handler == null) throw new IllegalArgumentException("no item handler at " + pos);
        ItemStack rest = new ItemStack(item, count);
        for (int slot = 0; slot < handler.getSlots(); slot++) rest = handler.insertItem(slot, rest, false);
        System.out.println("inserted " + (count - rest.getCount()) + " of " + count + " " + item);
    }

    private void give(Item item, int count) {
        ItemStack stack = new ItemStack(item, count);
        player.getInventory().add(stack);
        System.out.println("gave " + (count - stack.getCount()) + " " + item);
    }

    private void use(BlockPos pos, int mouseX, int mouseY) {
        AbstractContainerMenu before = player.containerMenu;
        // The game first tries the held item on the block; here the block always gets an
        // empty-hand use.
        InteractionResult result = level.getBlockState(pos).useWithoutItem(level, player, hit(pos));
        System.out.println("use " + pos + ": " + result);
        if (player.containerMenu != null && player.containerMenu != before) {
            slots();
            Client.drawScreen(mouseX, mouseY);
        }
    }

    private void shift(int slot) {
        AbstractContainerMenu menu = player.containerMenu;
        if (menu == null || !menu.stillValid(player)) throw new IllegalStateException("no menu is open");
        // The game repeats a shift-click while the move returns the slot's item; this runs it
        // once.
        ItemStack moved = menu.quickMoveStack(player, slot);
        System.out.println(moved.isEmpty() ? "nothing moved" : "moved " + moved);
        slots();
    }

    private void slots() {
        for (Slot slot : player.containerMenu.slots)
            if (slot.hasItem()) System.out.println("  slot " + slot.index + ": " + slot.getItem());
    }

    private void wrench(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (!(state.getBlock() instanceof IWrenchable wrenchable)) throw new IllegalArgumentException(state + " is not wrenchable");
        InteractionResult result = wrenchable.onWrenched(state, new UseOnContext(level, player, hit(pos)));
        System.out.println("wrench: " + result + ", now " + level.getBlockState(pos));
    }

    private void time(String value) {
        level.setDayTime(switch (value) {
            case "day" -> 1000;
            case "night" -> 13000;
            default -> Long.parseLong(value);
        });
        System.out.println("time " + level.getDayTime() + (level.isDay() ? ", day" : ", night"));
    }

    private void weather(String value) {
        // Thunder, which the game's weather command also accepts, is refused here.
        if (!value.equals("clear") && !value.equals("rain")) throw new IllegalArgumentException("weather is clear or rain");
        level.setRaining(value.equals("rain"));
        System.out.println("weather " + value);
    }

    private void render(BlockPos pos) {
        BlockEntity be = level.getBlockEntity(pos);
        if (be == null) throw new IllegalArgumentException("no block entity at " + pos);
        System.out.println("render " + be.getBlockState() + " at " + pos);
        if (!Client.render(be)) System.out.println("  no renderer");
    }

    private void ponder(ResourceLocation id) {
        List<PonderScene> scenes = PonderIndex.play(id);
        if (scenes.isEmpty()) throw new IllegalArgumentException("no ponder scenes for " + id);
        for (PonderScene scene : scenes) {
            scene.describe().forEach(l -> System.out.println("  " + l));
            System.out.println("  " + (scene.isFinished() ? "finished" : "ended") + " after " + scene.getTotalTime() + " ticks");
        }
    }

    /** Saves every block entity and loads it into a new one, as quitting and rejoining does. */
    private void reload() {
        player.containerMenu = null;
        Client.close();
        List<BlockEntity> all = level.getBlockEntities();
        for (BlockEntity be : all) {
            var tag = be.saveWithoutMetadata(level.registryAccess());
            BlockEntity loaded = ((EntityBlock) be.getBlockState().getBlock()).newBlockEntity(be.getBlockPos(), be.getBlockState());
            loaded.loadWithComponents(tag, level.registryAccess());
            level.setBlockEntity(loaded);
        }
        System.out.println("reloaded " + all.size() + " block entities");
    }

    private static BlockHitResult hit(BlockPos pos) {
        // Every use, placement and wrench hits the top face at its centre, whatever facing was set
        // for the player.
        return new BlockHitResult(new Vec3(pos.getX() + .5, pos.getY() + 1, pos.getZ() + .5), Direction.UP, pos, false);
    }

    private static BlockPos pos(String[] a, int at) {
        return new BlockPos(Integer.parseInt(a[at]), Integer.parseInt(a[at + 1]), Integer.parseInt(a[at + 2]));
    }

    private static Block block(String id) {
        Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(id));
        if (block == null) throw new IllegalArgumentException("unknown block " + id);
        return block;
    }

    private static Item item(String id) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
        if (item == null) throw new IllegalArgumentException("unknown item " + id);
        return item;
    }

    private static String number(double value) {
        return value == (long) value ? Long.toString((long) value) : Double.toString(value);
    }
}
