// Replacement for Cloth Config's JanksonConfigSerializer.
package me.shedaniel.autoconfig.serializer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;

import blue.endless.jankson.Jankson;
import blue.endless.jankson.JsonObject;
import blue.endless.jankson.api.SyntaxError;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.cloth.clothconfig.shadowed.blue.endless.jankson.Comment;

public class JanksonConfigSerializer<T extends ConfigData> implements ConfigSerializer<T> {
    private final Jankson jankson = Jankson.builder().build();
    private final Class<T> configClass;
    private final Path path;

    public JanksonConfigSerializer(Config definition, Class<T> configClass) {
        this.configClass = configClass;
        this.path = Path.of("config", definition.name() + ".json5");
    }

    public void serialize(T config) throws IOException, IllegalAccessException {
        JsonObject json = new JsonObject();
        for (Field field : configClass.getFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            Comment comment = field.getAnnotation(Comment.class);
            json.put(field.getName(), jankson.toJson(field.get(config)), comment == null ? null : comment.value());
        }
        Files.createDirectories(path.getParent());
        Files.writeString(path, json.toJson(true, true));
    }

    public T deserialize() throws IOException, IllegalAccessException, SyntaxError {
        if (Files.exists(path)) return jankson.fromJson(jankson.load(path.toFile()), configClass);
        T defaults = createDefault();
        serialize(defaults);
        return defaults;
    }

    public T createDefault() {
        try {
            return configClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
