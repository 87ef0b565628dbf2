// Stand-in for the Bukkit API: a player, who prints all that reaches it.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public class Player extends Entity implements CommandSender {

	private final String name;
	private boolean op;
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory openInventory;

	public Player(String name, Location location) {
		super(location);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public void sendMessage(String message) {
		print("message " + message);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItemInHand(item);
		print("hand " + inventory.getItemInHand());
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		print("opens " + inventory.getTitle() + " with " + inventory.getSize() + " slots");
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			print("slot " + slot + " " + inventory.getItem(slot));
		}
	}

	public boolean addPotionEffect(PotionEffect effect) {
		// Only prints and returns true; Bukkit applies the effect to the player.
		print("effect " + effect);
		return true;
	}

	public void setHealth(double health) {
		// Takes any value; Bukkit throws IllegalArgumentException for health below 0 or above the
		// maximum.
		print("health " + health);
	}

	public void setFoodLevel(int foodLevel) {
		print("food " + foodLevel);
	}

	private void print(String line) {
		getLocation().getWorld().print(name + " " + line);
	}
}
