/*
 * Fabric mod entry point; its only startup work is logging one line through a logger named after
 * the mod id.
 */
package com.lorridex;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LorriDex implements ModInitializer {
	public static final String MOD_ID = "forbidden_portals";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Forbidden Portals initialized! Dimensions are locked.");
	}
}
