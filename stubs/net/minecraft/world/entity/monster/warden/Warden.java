// Minecraft stand-in.
package net.minecraft.world.entity.monster.warden;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Takes only a level here; Minecraft's constructor also takes the entity type.
 */
public class Warden extends LivingEntity {
	public Warden(Level level) { super(level); }
}
