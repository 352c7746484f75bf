// Stand-in for Minecraft's SpriteProvider: a particle type's textures, picked by age.
package net.minecraft;

public interface class_4002 {
    class_2960 sprite(int age, int maxAge);
}
