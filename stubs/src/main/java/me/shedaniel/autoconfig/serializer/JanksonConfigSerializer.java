// Replacement for Cloth Config's JanksonConfigSerializer: config/<name>.json5 through Jankson, with comments.
package me.shedaniel.autoconfig.serializer;

import blue.endless.jankson.Jankson;
import blue.endless.jankson.JsonObject;
import blue.endless.jankson.api.SyntaxError;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.cloth.clothconfig.shadowed.blue.endless.jankson.Comment;

public class JanksonConfigSerializer<T extends ConfigData> implements ConfigSerializer<T> {
    private final Jankson jankson = Jankson.builder().build();
    private final Class<T> configClass;
    private final Path path;

    public JanksonConfigSerializer(Config definition, Class<T> configClass) {
        this.configClass = configClass;
        // Resolves against the working directory, not the loader's config folder as Cloth Config
        // does.
        this.path = Path.of("config", definition.name() + ".json5");
    }

    public void serialize(T config) {
        JsonObject json = new JsonObject();
        try {
            for (Field field : configClass.getFields()) {
                Comment comment = field.getAnnotation(Comment.class);
                json.put(field.getName(), jankson.toJson(field.get(config)), comment == null ? null : comment.value());
            }
            Files.createDirectories(path.getParent());
            Files.writeString(path, json.toJson(true, true));
        } catch (IOException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public T deserialize() {
        try {
            if (Files.exists(path)) return jankson.fromJson(jankson.load(path.toFile()), configClass);
            T defaults = configClass.getDeclaredConstructor().newInstance();
            serialize(defaults);
            return defaults;
        } catch (IOException | SyntaxError | ReflectiveOperationException e) {
            throw new IllegalStateException("Config " + path + " can't be read", e);
        }
    }
}
