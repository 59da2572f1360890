// Stand-in for Minecraft's NbtIo.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class NbtIo {
    public static void writeCompressed(CompoundTag tag, Path file) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(Files.newOutputStream(file)))) {
            write(tag, out);
        }
    }

    /**
     * The accounter is ignored here, so no size limit applies, unlike Minecraft, which enforces
     * the accounter's limit while reading.
     */
    public static CompoundTag readCompressed(Path file, NbtAccounter accounter) throws IOException {
        try (DataInputStream in = new DataInputStream(new GZIPInputStream(Files.newInputStream(file)))) {
            return read(in);
        }
    }

    public static void write(CompoundTag tag, DataOutput out) throws IOException {
        out.writeByte(Tag.TAG_COMPOUND);
        out.writeUTF("");
        writePayload(tag, out);
    }

    public static CompoundTag read(DataInput in) throws IOException {
        if (in.readByte() != Tag.TAG_COMPOUND) throw new IOException("Root tag must be a compound");
        in.readUTF();
        return (CompoundTag) readPayload(Tag.TAG_COMPOUND, in);
    }

    private static void writePayload(Tag tag, DataOutput out) throws IOException {
        if (tag instanceof CompoundTag c) {
            for (String key : c.getAllKeys()) {
                out.writeByte(c.get(key).getId());
                out.writeUTF(key);
                writePayload(c.get(key), out);
            }
            out.writeByte(0);
        } else if (tag instanceof ListTag l) {
            out.writeByte(l.isEmpty() ? 0 : l.get(0).getId());
            out.writeInt(l.size());
            for (Tag t : l) writePayload(t, out);
        } else if (tag instanceof StringTag s) {
            out.writeUTF(s.value());
        } else if (tag instanceof IntArrayTag a) {
            out.writeInt(a.value().length);
            for (int i : a.value()) out.writeInt(i);
        } else {
            Number n = ((NumericTag) tag).value();
            switch (tag.getId()) {
                case Tag.TAG_BYTE -> out.writeByte(n.byteValue());
                case Tag.TAG_SHORT -> out.writeShort(n.shortValue());
                case Tag.TAG_INT -> out.writeInt(n.intValue());
                case Tag.TAG_LONG -> out.writeLong(n.longValue());
                case Tag.TAG_FLOAT -> out.writeFloat(n.floatValue());
                default -> out.writeDouble(n.doubleValue());
            }
        }
    }

    private static Tag readPayload(int id, DataInput in) throws IOException {
        return switch (id) {
            case Tag.TAG_COMPOUND -> {
                CompoundTag c = new CompoundTag();
                for (byte type = in.readByte(); type != 0; type = in.readByte()) c.put(in.readUTF(), readPayload(type, in));
                yield c;
            }
            case Tag.TAG_LIST -> {
                ListTag l = new ListTag();
                byte type = in.readByte();
                for (int i = in.readInt(); i > 0; i--) l.add(readPayload(type, in));
                yield l;
            }
            case Tag.TAG_STRING -> new StringTag(in.readUTF());
            case Tag.TAG_INT_ARRAY -> {
                int[] a = new int[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = in.readInt();
                yield new IntArrayTag(a);
            }
            case Tag.TAG_BYTE -> new NumericTag((byte) id, in.readByte());
            case Tag.TAG_SHORT -> new NumericTag((byte) id, in.readShort());
            case Tag.TAG_INT -> new NumericTag((byte) id, in.readInt());
            case Tag.TAG_LONG -> new NumericTag((byte) id, in.readLong());
            case Tag.TAG_FLOAT -> new NumericTag((byte) id, in.readFloat());
            // Any other id, such as a byte or long array, is read as a double here, while
            // Minecraft reads each of those types in its own format.
            default -> new NumericTag((byte) id, in.readDouble());
        };
    }
}
