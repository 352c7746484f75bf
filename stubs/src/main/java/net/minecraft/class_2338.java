// Stand-in for Minecraft's BlockPos.
package net.minecraft;

public class class_2338 {
    protected int x;
    protected int y;
    protected int z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(x + dx, y + dy, z + dz);
    }

    public class_2338 method_10074() {
        return new class_2338(x, y - 1, z);
    }

    public class_2339 method_25503() {
        return new class_2339(x, y, z);
    }

    public class_2338 method_10062() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2338 p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return (x * 31 + y) * 31 + z;
    }

    @Override
    public String toString() {
        // Prints "x y z"; the game's BlockPos prints as BlockPos{x=…, y=…, z=…}.
        return x + " " + y + " " + z;
    }

    // Stand-in for BlockPos.Mutable.
    public static class class_2339 extends class_2338 {
        public class_2339(int x, int y, int z) {
            super(x, y, z);
        }

        public class_2339 method_33098(int y) {
            this.y = y;
            return this;
        }

        @Override
        public class_2338 method_10062() {
            return new class_2338(x, y, z);
        }
    }
}
