// Stand-in for Minecraft's MutableComponent: literal text, or a translation key with its arguments.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.Objects;

import net.minecraft.ChatFormatting;

public final class MutableComponent implements Component {
    private final String text;
    private final Object[] args;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    /**
     * Ignores the format; Minecraft applies it to the component's style.
     */
    public MutableComponent withStyle(ChatFormatting format) { return this; }

    public String getString() { return text; }

    public boolean equals(Object o) {
        return o instanceof MutableComponent c && text.equals(c.text) && Arrays.equals(args, c.args);
    }

    public int hashCode() { return Objects.hash(text, Arrays.hashCode(args)); }
}
