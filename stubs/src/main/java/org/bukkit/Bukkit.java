// Stand-in for the Bukkit API: the static entry point.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public final class Bukkit {

	private Bukkit() {
	}

	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		// The owner is ignored in this stub; Bukkit keeps it as the inventory's holder.
		return new Inventory(size, title);
	}
}
