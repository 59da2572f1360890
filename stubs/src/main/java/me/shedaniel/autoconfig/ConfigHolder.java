// Replacement for Cloth Config's ConfigHolder.
package me.shedaniel.autoconfig;

import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.ConfigSerializer;

public class ConfigHolder<T extends ConfigData> {
    private final Config definition;
    private final ConfigSerializer<T> serializer;
    private T config;

    public ConfigHolder(Config definition, ConfigSerializer<T> serializer) {
        this.definition = definition;
        this.serializer = serializer;
        load();
    }

    public Config getDefinition() { return definition; }

    public T getConfig() { return config; }

    public void load() {
        try {
            config = serializer.deserialize();
        } catch (Exception e) {
            System.err.println("Failed to load config '" + definition.name() + "', using default! " + e.getMessage());
            config = serializer.createDefault();
        }
    }

    public void save() {
        try {
            serializer.serialize(config);
        } catch (Exception e) {
            System.err.println("Failed to save config '" + definition.name() + "'! " + e.getMessage());
        }
    }
}
