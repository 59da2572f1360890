// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    private interface IO<T> { T run() throws IOException; }

    private static <T> T io(IO<T> call) {
        try {
            return call.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private DataInputStream in() {
        // Reads come from a copy of the bytes taken at the first read, so anything written later
        // is never seen, unlike Minecraft's shared buffer.
        if (in == null) in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        return in;
    }

    public void writeInt(int v) { io(() -> { out.writeInt(v); return null; }); }
    public int readInt() { return io(() -> in().readInt()); }
    public void writeFloat(float v) { io(() -> { out.writeFloat(v); return null; }); }
    public float readFloat() { return io(() -> in().readFloat()); }
    /**
     * Uses a two-byte length prefix here, where Minecraft writes a VarInt length before the UTF-8
     * bytes.
     */
    public void writeUtf(String v) { io(() -> { out.writeUTF(v); return null; }); }
    public String readUtf() { return io(() -> in().readUTF()); }

    public void writeUUID(UUID id) {
        io(() -> { out.writeLong(id.getMostSignificantBits()); out.writeLong(id.getLeastSignificantBits()); return null; });
    }

    public UUID readUUID() { return io(() -> new UUID(in().readLong(), in().readLong())); }

    public void writeBlockPos(BlockPos pos) {
        writeInt(pos.getX());
        writeInt(pos.getY());
        writeInt(pos.getZ());
    }

    public BlockPos readBlockPos() { return new BlockPos(readInt(), readInt(), readInt()); }

    public void writeNbt(CompoundTag tag) { io(() -> { NbtIo.write(tag, out); return null; }); }

    public CompoundTag readNbt() { return io(() -> NbtIo.read(in())); }
}
