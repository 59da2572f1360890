// Stand-in for Minecraft's NbtAccounter (read size limit); the host reads without a limit.
package net.minecraft.nbt;

public class NbtAccounter {
    public static NbtAccounter unlimitedHeap() { return new NbtAccounter(); }
}
