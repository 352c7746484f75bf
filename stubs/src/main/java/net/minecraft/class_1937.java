// Stand-in for Minecraft's World: blocks by position, block entities with their tickers, sounds played.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 implements class_5281 {
    public final boolean field_9236;
    public final class_5819 field_9229 = class_5819.method_43047();
    public final List<Sound> sounds = new ArrayList<>();
    protected final Map<class_2338, class_2680> blocks;
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    private final Map<class_2338, class_5558<class_2586>> tickers = new LinkedHashMap<>();
    private final int bottomY;
    private final int topY;

    protected class_1937(boolean isClient, int bottomY, int topY, Map<class_2338, class_2680> blocks) {
        this.field_9236 = isClient;
        this.bottomY = bottomY;
        this.topY = topY;
        this.blocks = blocks;
    }

    public record Sound(class_3414 sound, class_2338 pos, class_3419 category, float volume, float pitch) {
    }

    /**
     * Every call is recorded, even for the given player, whom the game leaves out.
     */
    public void method_8396(Object player, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new Sound(sound, pos.method_10062(), category, volume, pitch));
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        // Positions outside bottomY to topY give plain air here; the game gives void air there.
        return blocks.getOrDefault(pos, class_2246.AIR.method_9564());
    }

    /** Sets the block, and makes its block entity when the block provides one, as the game does. */
    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // Flags are ignored and true is always returned; the game returns false out of height
        // range or when the state is unchanged.
        pos = pos.method_10062();
        blockEntities.remove(pos);
        tickers.remove(pos);
        if (state.method_26215()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        if (state.method_26204() instanceof class_2343 provider) {
            class_2586 blockEntity = provider.method_10123(pos, state);
            if (blockEntity != null) {
                addBlockEntity(blockEntity);
            }
        }
        return true;
    }

    /** Puts the block entity in place, with the ticker its block hands out for its type. */
    @SuppressWarnings("unchecked")
    public void addBlockEntity(class_2586 blockEntity) {
        class_2338 pos = blockEntity.getPos();
        blockEntities.put(pos, blockEntity);
        tickers.remove(pos);
        class_2680 state = blockEntity.getCachedState();
        if (state.method_26204() instanceof class_2343 provider) {
            class_5558<?> ticker = provider.method_31645(this, state, blockEntity.getType());
            if (ticker != null) {
                tickers.put(pos, (class_5558<class_2586>) ticker);
            }
        }
    }

    public class_2586 getBlockEntity(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public List<class_2586> blockEntities() {
        return new ArrayList<>(blockEntities.values());
    }

    public void tick() {
        for (Map.Entry<class_2338, class_5558<class_2586>> ticker : new ArrayList<>(tickers.entrySet())) {
            class_2586 blockEntity = blockEntities.get(ticker.getKey());
            ticker.getValue().tick(this, ticker.getKey(), blockEntity.getCachedState(), blockEntity);
        }
    }

    @Override
    public int method_31607() {
        return bottomY;
    }

    @Override
    public int method_31600() {
        return topY;
    }
}
