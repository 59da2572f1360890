// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(MinecraftServer server) {
        super(Level.OVERWORLD, false);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }

    public List<ServerPlayer> players() { return players; }

    public void addNewPlayer(ServerPlayer player) {
        players.add(player);
        entities.put(player.getUUID(), player);
    }

    public Entity getEntity(UUID id) { return entities.get(id); }

    public Iterable<Entity> getAllEntities() { return List.copyOf(entities.values()); }

    /**
     * Only block entities tick here, while Minecraft also ticks entities, weather and time.
     */
    public void tick() { tickBlockEntities(); }
}
