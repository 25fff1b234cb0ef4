// Minecraft stand-in.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;

public abstract class Player extends LivingEntity {
	public Player(Level level) { super(level); }

	/**
	 * Only the additional data is saved and loaded, while Minecraft's versions also cover
	 * position, health and the rest.
	 */
	public void saveWithoutId(ValueOutput output) { addAdditionalSaveData(output); }
	public void load(ValueInput input) { readAdditionalSaveData(input); }
	protected void addAdditionalSaveData(ValueOutput output) {}
	protected void readAdditionalSaveData(ValueInput input) {}
}
