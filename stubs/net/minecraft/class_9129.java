// Stand-in for the game's RegistryByteBuf (the unit codec writes nothing to it): passed through.
package net.minecraft;

public class class_9129 { }
