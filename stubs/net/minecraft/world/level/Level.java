// Minecraft stand-in.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Level {
	private final boolean clientSide;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();

	public Level(boolean clientSide) { this.clientSide = clientSide; }

	public boolean isClientSide() { return clientSide; }
	/**
	 * An unset position gives a new plain Block, where Minecraft gives air.
	 */
	public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, new BlockState(new Block())); }
	public void setBlock(BlockPos pos, BlockState state) { blocks.put(pos, state); }
	public void addFreshEntity(Entity entity) { entities.add(entity); }

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
		return entities.stream().filter(e -> type.isInstance(e) && e.getBoundingBox().intersects(box)).map(type::cast).toList();
	}
}
