// Stand-in for Minecraft's AbstractBlock.
package net.minecraft;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    public class_2251 getSettings() {
        return settings;
    }

    // Stand-in for AbstractBlock.Settings.
    public static class class_2251 {
        public float hardness;
        public float resistance;
        /**
         * A plain number; Minecraft takes a per-state function.
         */
        public int luminance;
    }
}
