// Stand-in for Minecraft's profiler.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
    ProfilerFiller INACTIVE = new ProfilerFiller() {};

    default void push(String name) {
    }

    default void pop() {
    }
}
