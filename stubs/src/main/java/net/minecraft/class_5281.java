// Stand-in for Minecraft's StructureWorldAccess: what world generation reads and writes.
package net.minecraft;

public interface class_5281 {
    class_2680 method_8320(class_2338 pos);

    boolean method_8652(class_2338 pos, class_2680 state, int flags);

    int method_31607();

    int method_31600();
}
