// Stand-in for Minecraft's BlockEntity.
package net.minecraft;

public class class_2586 {
    private final class_2591<?> type;
    private final class_2338 pos;
    private final class_2680 state;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.pos = pos.method_10062();
        this.state = state;
    }

    protected void method_11007(class_2487 nbt) {
    }

    public void method_11014(class_2487 nbt) {
    }

    /** What a chunk saves: the block entity's own NBT. */
    public class_2487 createNbt() {
        class_2487 nbt = new class_2487();
        method_11007(nbt);
        return nbt;
    }

    public class_2591<?> getType() {
        return type;
    }

    public class_2338 getPos() {
        return pos;
    }

    public class_2680 getCachedState() {
        return state;
    }
}
