/*
 * Registers the mod's tiered generator blocks, their block items, block entity types, menu,
 * creative tab and crafting items with NeoForge deferred registers, then hooks two mod-bus
 * listeners. Each machine family is built by family(), which makes one block and one item per
 * MachineTier and returns an EnumMap that the block entity types, the creative tab and the stress
 * setup all read by tier. The registers must be attached to the mod event bus in the constructor
 * before their suppliers run. Stress values and capabilities are filled in later by listeners,
 * once the registered blocks and block entity types exist.
 */
package com.veldera.creategenerators;

import com.simibubi.create.api.stress.BlockStressValues;
import com.veldera.creategenerators.content.CombustionGeneratorBlock;
import com.veldera.creategenerators.content.CombustionGeneratorBlockEntity;
import com.veldera.creategenerators.content.CombustionGeneratorMenu;
import com.veldera.creategenerators.content.HeatGeneratorBlock;
import com.veldera.creategenerators.content.HeatGeneratorBlockEntity;
import com.veldera.creategenerators.content.KineticConverterBlock;
import com.veldera.creategenerators.content.KineticConverterBlockEntity;
import com.veldera.creategenerators.content.MachineTier;
import com.veldera.creategenerators.content.SolarPanelBlock;
import com.veldera.creategenerators.content.SolarPanelBlockEntity;
import com.veldera.creategenerators.content.TieredBlockItem;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod loader builds this class with the mod event bus; the static registers are filled during
 * class initialisation, before the constructor attaches them.
 */
@Mod(CreateGenerators.MODID)
public class CreateGenerators {
    public static final String MODID = "creategenerators";

    private static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);
    private static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
        DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MODID);
    private static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, MODID);
    private static final DeferredRegister<CreativeModeTab> TABS =
        DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    /**
     * The client-side factory reads a BlockPos from the opening packet, so whatever opens this
     * menu on the server must write exactly that position into the buffer first.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<CombustionGeneratorMenu>> COMBUSTION_GENERATOR_MENU =
        MENUS.register("combustion_generator", () -> IMenuTypeExtension.create(
            (id, inv, buf) -> new CombustionGeneratorMenu(id, inv, buf.readBlockPos())));

    /**
     * The properties come from a supplier so each tier gets a fresh Properties object; family()
     * then sets a per-tier map colour on it, which would otherwise be shared across all tiers of
     * the family.
     */
    public static final Map<MachineTier, DeferredBlock<Block>> COMBUSTION_GENERATORS = family("combustion_generator", false,
        () -> BlockBehaviour.Properties.of().strength(3.0F, 6.0F).sound(SoundType.NETHERITE_BLOCK)
            .requiresCorrectToolForDrops().noOcclusion(),
        CombustionGeneratorBlock::new);
    public static final Map<MachineTier, DeferredBlock<Block>> SOLAR_PANELS = family("solar_panel", false,
        () -> BlockBehaviour.Properties.of().strength(2.5F, 4.0F).sound(SoundType.METAL)
            .requiresCorrectToolForDrops().noOcclusion(),
        SolarPanelBlock::new);
    public static final Map<MachineTier, DeferredBlock<Block>> HEAT_GENERATORS = family("heat_generator", false,
        () -> BlockBehaviour.Properties.of().strength(3.0F, 6.0F).sound(SoundType.COPPER)
            .requiresCorrectToolForDrops().noOcclusion(),
        HeatGeneratorBlock::new);
    /**
     * Only this family passes true, so its ids come from tier.blockId instead of tier.generatorId.
     */
    public static final Map<MachineTier, DeferredBlock<Block>> KINETIC_CONVERTERS = family("kinetic_converter", true,
        () -> BlockBehaviour.Properties.of().strength(3.0F, 6.0F).sound(SoundType.COPPER)
            .requiresCorrectToolForDrops().noOcclusion(),
        KineticConverterBlock::new);

    /**
     * The supplier runs only when block entity types are registered, after the blocks, so blocks()
     * can safely call get() on every tier's block here; build(null) passes no data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CombustionGeneratorBlockEntity>>
        COMBUSTION_GENERATOR_BE = BLOCK_ENTITIES.register("combustion_generator", () ->
        BlockEntityType.Builder.of(CombustionGeneratorBlockEntity::new,
            blocks(COMBUSTION_GENERATORS)).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SolarPanelBlockEntity>>
        SOLAR_PANEL_BE = BLOCK_ENTITIES.register("solar_panel", () ->
        BlockEntityType.Builder.of(SolarPanelBlockEntity::new, blocks(SOLAR_PANELS)).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<HeatGeneratorBlockEntity>>
        HEAT_GENERATOR_BE = BLOCK_ENTITIES.register("heat_generator", () ->
        BlockEntityType.Builder.of(HeatGeneratorBlockEntity::new, blocks(HEAT_GENERATORS)).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<KineticConverterBlockEntity>>
        KINETIC_CONVERTER_BE = BLOCK_ENTITIES.register("kinetic_converter", () ->
        BlockEntityType.Builder.of(KineticConverterBlockEntity::new, blocks(KINETIC_CONVERTERS)).build(null));

    public static final DeferredItem<Item> KINETIC_COIL =
        ITEMS.register("kinetic_coil", () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> RESONANT_CORE =
        ITEMS.register("resonant_core", () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> RADIANT_CORE =
        ITEMS.register("radiant_core", () -> new Item(new Item.Properties()));

    /**
     * Both the icon and the item list are lambdas, so the deferred blocks and items are resolved
     * only when the tab is shown, not while this field initialises.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB = TABS.register("main", () ->
        CreativeModeTab.builder()
            .title(Component.translatable("itemGroup." + MODID))
            .icon(() -> new ItemStack(COMBUSTION_GENERATORS.get(MachineTier.LEGACY).get()))
            .displayItems((params, output) -> {
                // Items appear grouped by family in this order, and within each family in
                // MachineTier.ALL order, followed by the three crafting items.
                for (Map<MachineTier, DeferredBlock<Block>> f : List.of(
                    COMBUSTION_GENERATORS, HEAT_GENERATORS, SOLAR_PANELS, KINETIC_CONVERTERS)) {
                    for (MachineTier tier : MachineTier.ALL) output.accept(f.get(tier).get());
                }
                output.accept(KINETIC_COIL.get());
                output.accept(RESONANT_CORE.get());
                output.accept(RADIANT_CORE.get());
            }).build());

    // Registers one block and its block item per tier.
    private static Map<MachineTier, DeferredBlock<Block>> family(
        String base, boolean prefixAll,
        Supplier<BlockBehaviour.Properties> props,
        BiFunction<BlockBehaviour.Properties, MachineTier, Block> factory
    ) {
        // An EnumMap keeps entries in enum declaration order, which blocks() and any iteration
        // over values() rely on for a stable order.
        Map<MachineTier, DeferredBlock<Block>> byTier = new EnumMap<>(MachineTier.class);
        for (MachineTier tier : MachineTier.ALL) {
            String id = prefixAll ? tier.blockId(base) : tier.generatorId(base);
            DeferredBlock<Block> block = BLOCKS.register(id,
                () -> factory.apply(props.get().mapColor(mapColor(tier)), tier));
            ITEMS.register(id, () -> new TieredBlockItem(block.get(), new Item.Properties(), tier));
            byTier.put(tier, block);
        }
        return byTier;
    }

    /**
     * The switch is exhaustive over the enum, so adding a tier without a case here fails to
     * compile.
     */
    private static MapColor mapColor(MachineTier tier) {
        return switch (tier) {
            case ANDESITE -> MapColor.STONE;
            case COPPER -> MapColor.COLOR_ORANGE;
            case BRASS -> MapColor.GOLD;
            case RAILWAY -> MapColor.COLOR_BLUE;
            case CHROMATIC -> MapColor.COLOR_PURPLE;
        };
    }

    /**
     * Resolves every tier of a family into the valid-block array for a block entity type; it must
     * only run after block registration, since get() on an unregistered holder has nothing to
     * return.
     */
    private static Block[] blocks(Map<MachineTier, DeferredBlock<Block>> family) {
        return family.values().stream().map(DeferredHolder::get).toArray(Block[]::new);
    }

    /**
     * Each deferred register must be attached here or its entries are never registered; the two
     * listeners run later in the mod lifecycle, after registration.
     */
    public CreateGenerators(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        BLOCK_ENTITIES.register(modEventBus);
        MENUS.register(modEventBus);
        TABS.register(modEventBus);
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::registerCapabilities);
    }

    /**
     * Runs after registration, so each block holder resolves; it registers Create stress capacity
     * and generated RPM for every tier of all four families, taking the numbers from each block
     * entity class's static per-tier methods.
     */
    private void commonSetup(FMLCommonSetupEvent event) {
        for (MachineTier tier : MachineTier.ALL) {
            stress(COMBUSTION_GENERATORS.get(tier), CombustionGeneratorBlockEntity.stressCapacity(tier),
                CombustionGeneratorBlockEntity.rpm(tier));
            stress(SOLAR_PANELS.get(tier), SolarPanelBlockEntity.stressCapacity(tier),
                SolarPanelBlockEntity.rpm(tier));
            stress(HEAT_GENERATORS.get(tier), HeatGeneratorBlockEntity.stressCapacity(tier),
                HeatGeneratorBlockEntity.rpm(tier));
            stress(KINETIC_CONVERTERS.get(tier), KineticConverterBlockEntity.stressCapacity(tier),
                KineticConverterBlockEntity.rpm(tier));
        }
    }

    /**
     * The capacity lambda captures a fixed float, so later changes to the source method do not
     * affect it; rpm is truncated to int, so for example 63.9 becomes 63.
     */
    private static void stress(DeferredBlock<Block> block, float capacity, float rpm) {
        BlockStressValues.CAPACITIES.register(block.get(), () -> capacity);
        BlockStressValues.RPM.register(block.get(),
            new BlockStressValues.GeneratedRpm((int) rpm, false));
    }

    /**
     * Each provider ignores the side argument, so the same storage object is exposed on every
     * face; only the combustion generator also exposes an item handler.
     */
    private void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.registerBlockEntity(Capabilities.EnergyStorage.BLOCK,
            COMBUSTION_GENERATOR_BE.get(), (be, side) -> be.getEnergyStorage());
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK,
            COMBUSTION_GENERATOR_BE.get(), (be, side) -> be.getItemHandler());
        event.registerBlockEntity(Capabilities.EnergyStorage.BLOCK,
            SOLAR_PANEL_BE.get(), (be, side) -> be.getEnergyStorage());
        event.registerBlockEntity(Capabilities.EnergyStorage.BLOCK,
            HEAT_GENERATOR_BE.get(), (be, side) -> be.getEnergyStorage());
        event.registerBlockEntity(Capabilities.EnergyStorage.BLOCK,
            KINETIC_CONVERTER_BE.get(), (be, side) -> be.getEnergyStorage());
    }
}
