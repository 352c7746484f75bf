// Stand-in for Minecraft's GenerationStep.
package net.minecraft;

public class class_2893 {
    // Stand-in for GenerationStep.Feature: the steps a feature can run in.
    public enum class_2895 {
        field_13173
    }
}
