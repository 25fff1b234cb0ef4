// Minecraft stand-in.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
	public int getX() { return x; }
	public int getZ() { return z; }
	public BlockPos east() { return new BlockPos(x + 1, y, z); }
	public BlockPos west() { return new BlockPos(x - 1, y, z); }
	public BlockPos north() { return new BlockPos(x, y, z - 1); }
	public BlockPos south() { return new BlockPos(x, y, z + 1); }
}
