// Replacement for Cloth Config's ConfigData.
package me.shedaniel.autoconfig;

/**
 * No validatePostLoad hook, unlike Cloth Config's ConfigData.
 */
public interface ConfigData {
}
