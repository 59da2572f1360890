// Stand-in for Minecraft's chat Component.
package net.minecraft.network.chat;

import net.minecraft.util.FormattedCharSequence;

public interface Component {
    String getString();

    default FormattedCharSequence getVisualOrderText() { return new FormattedCharSequence(getString()); }

    static MutableComponent literal(String text) { return new MutableComponent(text, null); }

    /**
     * getString then yields the key alone, never the translated text.
     */
    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(key, args); }

    static MutableComponent empty() { return literal(""); }
}
