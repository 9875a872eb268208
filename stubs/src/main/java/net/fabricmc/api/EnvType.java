// Stand-in for Fabric (not on any registry here): the side a class belongs to.
package net.fabricmc.api;

public enum EnvType {
	CLIENT,
	SERVER
}
