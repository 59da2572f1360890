// Stand-in for Minecraft's numeric NBT tags (byte, short, int, long, float, double) in one class.
package net.minecraft.nbt;

public record NumericTag(byte getId, Number value) implements Tag {
    public NumericTag copy() { return this; }

    public String toString() { return value.toString(); }
}
