// Stand-in for Fabric API's FabricBlockSettings.
package net.fabricmc.fabric.api.object.builder.v1.block;

import net.minecraft.class_4970;

public class FabricBlockSettings extends class_4970.class_2251 {
    public static FabricBlockSettings copyOf(class_4970 block) {
        // Copies only hardness, resistance and luminance, where Fabric API copies every setting.
        FabricBlockSettings settings = new FabricBlockSettings();
        settings.hardness = block.getSettings().hardness;
        settings.resistance = block.getSettings().resistance;
        settings.luminance = block.getSettings().luminance;
        return settings;
    }

    public FabricBlockSettings strength(float hardness, float resistance) {
        this.hardness = hardness;
        this.resistance = resistance;
        return this;
    }

    public FabricBlockSettings luminance(int luminance) {
        this.luminance = luminance;
        return this;
    }
}
