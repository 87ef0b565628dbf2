/*
 * Adds five custom consumable items to a Bukkit server, hands them out through an operator-only
 * chest menu, and applies potion effects when a player right-clicks while holding one. onEnable
 * builds one prototype stack per item and stores it under key 1 in the matching *hash map.
 * onCommand places those prototypes in a 27-slot menu. Each of the five interact handlers checks
 * the held stack against its prototype with isSimilar, takes one item, applies effects with a
 * random overdose roll, and starts a per-player countdown run by a repeating task. The handlers
 * depend on the maps and prototypes that onEnable creates, so onEnable must run before any of
 * them.
 */
package me.BravaNor.WonderDrugs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Serves as both the plugin entry point and its own listener. Each item has the same group of five
 * maps (per-player counter, per-player task, time flag, firstever flag, prototype), so a change to
 * one item's flow usually needs the same change in the other four handlers.
 */
public class Main extends JavaPlugin implements Listener {

	// firstever*: present until the first cooldown ends; time*: set when a cooldown ends so the next use is consumed
	private HashMap<Player, Integer> cooldowntimeweed;
	/**
	 * Holds the repeating countdown task for each player whose weed cooldown is running. An entry
	 * exists only while that countdown runs and is removed together with the counter.
	 */
	private HashMap<Player, BukkitRunnable> cooldowntaskweed;
	/**
	 * Keyed only by the constant 1 and not by player, so this flag and firstever are shared by
	 * every player: once any one player's weed countdown reaches zero, later weed uses by anyone
	 * go through the second block of the handler.
	 */
	HashMap<Integer, Integer> timeweed = new HashMap<Integer, Integer>();
	HashMap<Integer, Integer> firsteverweed = new HashMap<Integer, Integer>();
	/**
	 * Holds the single weed prototype under key 1. The handler compares the held stack with it
	 * through isSimilar, so editing the prototype changes which stacks count as weed.
	 */
	HashMap<Integer, ItemStack> weedhash = new HashMap<Integer, ItemStack>();

	/**
	 * The cocaine, champi (shown in game as Shrooms), LSD and MDMA groups follow the same five-map
	 * layout as the weed group above.
	 */
	private HashMap<Player, Integer> cooldowntimecocaine;
	private HashMap<Player, BukkitRunnable> cooldowntaskcocaine;
	HashMap<Integer, Integer> timecocaine = new HashMap<Integer, Integer>();
	HashMap<Integer, Integer> firstevercocaine = new HashMap<Integer, Integer>();
	HashMap<Integer, ItemStack> cocainehash = new HashMap<Integer, ItemStack>();

	private HashMap<Player, Integer> cooldowntimechampi;
	private HashMap<Player, BukkitRunnable> cooldowntaskchampi;
	HashMap<Integer, Integer> timechampi = new HashMap<Integer, Integer>();
	HashMap<Integer, Integer> firsteverchampi = new HashMap<Integer, Integer>();
	HashMap<Integer, ItemStack> champihash = new HashMap<Integer, ItemStack>();

	private HashMap<Player, Integer> cooldowntimelsd;
	private HashMap<Player, BukkitRunnable> cooldowntasklsd;
	HashMap<Integer, Integer> timelsd = new HashMap<Integer, Integer>();
	HashMap<Integer, Integer> firsteverlsd = new HashMap<Integer, Integer>();
	HashMap<Integer, ItemStack> lsdhash = new HashMap<Integer, ItemStack>();

	private HashMap<Player, Integer> cooldowntimemdma;
	private HashMap<Player, BukkitRunnable> cooldowntaskmdma;
	HashMap<Integer, Integer> timemdma = new HashMap<Integer, Integer>();
	HashMap<Integer, Integer> firstevermdma = new HashMap<Integer, Integer>();
	HashMap<Integer, ItemStack> mdmahash = new HashMap<Integer, ItemStack>();

	
	
	
	
	/**
	 * Called once when the plugin is enabled; it creates the per-player maps and prototypes that
	 * every handler dereferences. copyDefaults(true) followed by saveConfig writes any default
	 * config values into the saved file, so the *Time keys read by the handlers can be present
	 * there.
	 */
	public void onEnable() {
		getConfig().options().copyDefaults(true);
		saveConfig();
		
		this.cooldowntimeweed = new HashMap<Player, Integer>();
		this.cooldowntaskweed = new HashMap<Player, BukkitRunnable>();
		// Re-creates the weed first-use flag with key 1 so the first-use block is active after
		// enabling. The time maps are filled only at field declaration and are not touched here.
		firsteverweed = new HashMap<Integer, Integer>();
		firsteverweed.put(1, 1);
		this.cooldowntimecocaine = new HashMap<Player, Integer>();
		this.cooldowntaskcocaine = new HashMap<Player, BukkitRunnable>();
		firstevercocaine = new HashMap<Integer, Integer>();
		firstevercocaine.put(1, 1);
		this.cooldowntimechampi = new HashMap<Player, Integer>();
		this.cooldowntaskchampi = new HashMap<Player, BukkitRunnable>();
		firsteverchampi = new HashMap<Integer, Integer>();
		firsteverchampi.put(1, 1);
		this.cooldowntimelsd = new HashMap<Player, Integer>();
		this.cooldowntasklsd = new HashMap<Player, BukkitRunnable>();
		firsteverlsd = new HashMap<Integer, Integer>();
		firsteverlsd.put(1, 1);
		this.cooldowntimemdma = new HashMap<Player, Integer>();
		this.cooldowntaskmdma = new HashMap<Player, BukkitRunnable>();
		firstevermdma = new HashMap<Integer, Integer>();
		firstevermdma.put(1, 1);
		// Registers this same object as the listener for the five interact handlers, which lets
		// them see the fields set above.
		getServer().getPluginManager().registerEvents(this, this);
		
		// Each prototype gets a LUCK enchantment, a coloured display name and one lore line.
		// isSimilar compares type, durability and this meta, so a plain stack of the same material
		// without it never triggers a handler.
		ItemStack cocaineitem = new ItemStack(Material.SUGAR);
		ItemMeta cocainemeta = cocaineitem.getItemMeta();
		cocainemeta.addEnchant(Enchantment.LUCK, 1, true);
		cocainemeta.setDisplayName(ChatColor.GRAY + "Cocaine");
		ArrayList<String> cocainelore = new ArrayList<String>();
		cocainelore.add("Get High!");
		cocainemeta.setLore(cocainelore);
		cocaineitem.setItemMeta(cocainemeta);
		this.cocainehash.put(1, cocaineitem);

		ItemStack weeditem = new ItemStack(Material.SUGAR_CANE);
		ItemMeta weedmeta = weeditem.getItemMeta();
		weedmeta.addEnchant(Enchantment.LUCK, 1, true);
		weedmeta.setDisplayName(ChatColor.DARK_GREEN + "Weed");
		ArrayList<String> weedlore = new ArrayList<String>();
		weedlore.add("Get High!");
		weedmeta.setLore(weedlore);
		weeditem.setItemMeta(weedmeta);
		this.weedhash.put(1, weeditem);
		
		ItemStack champiitem = new ItemStack(Material.RED_MUSHROOM);
		ItemMeta champimeta = champiitem.getItemMeta();
		champimeta.addEnchant(Enchantment.LUCK, 1, true);
		champimeta.setDisplayName(ChatColor.DARK_RED + "Shrooms");
		ArrayList<String> champilore = new ArrayList<String>();
		champilore.add("Get High!");
		champimeta.setLore(champilore);
		champiitem.setItemMeta(champimeta);
		this.champihash.put(1, champiitem);

		// The short argument sets the stack's data value. isSimilar compares it too, so only a
		// stack with the same value matches the LSD prototype.
		ItemStack lsditem = new ItemStack(Material.INK_SACK, 1, (short) 1);
		ItemMeta lsdmeta = lsditem.getItemMeta();
		lsdmeta.addEnchant(Enchantment.LUCK, 1, true);
		lsdmeta.setDisplayName(ChatColor.RED + "LSD");
		ArrayList<String> lsdlore = new ArrayList<String>();
		lsdlore.add("Get High!");
		lsdmeta.setLore(lsdlore);
		lsditem.setItemMeta(lsdmeta);
		this.lsdhash.put(1, lsditem);

		ItemStack mdmaitem = new ItemStack(Material.NETHER_STAR);
		ItemMeta mdmameta = mdmaitem.getItemMeta();
		mdmameta.addEnchant(Enchantment.LUCK, 1, true);
		mdmameta.setDisplayName(ChatColor.GRAY + "MDMA");
		ArrayList<String> mdmalore = new ArrayList<String>();
		mdmalore.add("Get High!");
		mdmameta.setLore(mdmalore);
		mdmaitem.setItemMeta(mdmameta);
		this.mdmahash.put(1, mdmaitem);

	}
	
	/**
	 * Acts only on the dealer command from an operator. Returning false for non-player senders and
	 * non-ops lets Bukkit show the command's usage text. Every dealer branch returns true.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (!(sender instanceof Player)) {
			return false;
		}
		Player p = (Player)sender;
		// The three filler stacks are rebuilt on every call. They only frame the menu and no
		// handler reacts to them.
		ItemStack gwool = new ItemStack(Material.WOOL, 1, (short) 5);
		ItemStack rwool = new ItemStack(Material.WOOL, 1, (short) 14);
		ItemStack gold = new ItemStack(Material.GOLD_BLOCK);
		ItemMeta gwoolmeta = gwool.getItemMeta();
		ItemMeta rwoolmeta = rwool.getItemMeta();
		ItemMeta goldmeta = gold.getItemMeta();
		gwoolmeta.setDisplayName(ChatColor.DARK_GREEN + "JAMAICA");
		gwool.setItemMeta(gwoolmeta);
		rwoolmeta.setDisplayName(ChatColor.DARK_RED + "JAMAICA");
		rwool.setItemMeta(rwoolmeta);
		goldmeta.setDisplayName(ChatColor.GOLD + "JAMAICA");
		gold.setItemMeta(goldmeta);
		if (cmd.getName().equalsIgnoreCase("dealer") && p.isOp() && sender instanceof Player) {
			if (args.length == 0) {
			
				// The 27 slots form three rows of nine. Slots 0–8 hold wool named in dark green,
				// 9–10 and 16–17 hold gold blocks, 11–15 hold the five prototypes, and 18–26 hold
				// wool named in dark red.
				Inventory inv = Bukkit.createInventory(null, 27,
						ChatColor.GOLD + "Bob Marley's Pocket");
				// Reads the prototypes built in onEnable. A null here would put an empty slot in
				// the menu.
				ItemStack invcocaine = cocainehash.get(1);
				ItemStack invweed = weedhash.get(1);
				ItemStack invchampi = champihash.get(1);
				ItemStack invlsd = lsdhash.get(1);
				ItemStack invmdma = mdmahash.get(1);
				p.getLocation().getWorld().playSound(p.getLocation(), Sound.CHEST_OPEN, 100, 1);
				inv.setItem(0, gwool);
				inv.setItem(1, gwool);
				inv.setItem(2, gwool);
				inv.setItem(3, gwool);
				inv.setItem(4, gwool);
				inv.setItem(5, gwool);
				inv.setItem(6, gwool);
				inv.setItem(7, gwool);
				inv.setItem(8, gwool);
				inv.setItem(9, gold);
				inv.setItem(10, gold);
				inv.setItem(11, invweed);
				inv.setItem(12, invchampi);
				inv.setItem(13, invmdma);
				inv.setItem(14, invlsd);
				inv.setItem(15, invcocaine);
				inv.setItem(16, gold);
				inv.setItem(17, gold);
				inv.setItem(18, rwool);
				inv.setItem(19, rwool);
				inv.setItem(20, rwool);
				inv.setItem(21, rwool);
				inv.setItem(22, rwool);
				inv.setItem(23, rwool);
				inv.setItem(24, rwool);
				inv.setItem(25, rwool);
				inv.setItem(26, rwool);
				p.openInventory(inv);
				
				return true;
			}
			else if (args.length == 1 && args[0].equalsIgnoreCase("BeastMode")) {
			
				// Builds the same menu as the no-argument case, preceded by the lightning ring
				// below.
				Inventory inv = Bukkit.createInventory(null, 27,
						ChatColor.GOLD + "Bob Marley's Pocket");
				ItemStack invcocaine = cocainehash.get(1);
				ItemStack invweed = weedhash.get(1);
				ItemStack invchampi = champihash.get(1);
				ItemStack invlsd = lsdhash.get(1);
				ItemStack invmdma = mdmahash.get(1);
				// The eight x/z offsets (0,2), (-1,1), (-2,0), (-1,-1), (0,-2), (1,-1), (2,0),
				// (1,1) are all the points where |x|+|z| = 2. Together they form a diamond ring
				// two blocks out around the player. strikeLightning creates real lightning, which
				// can damage entities and start fires.
				p.getLocation().getWorld().strikeLightning(p.getLocation().add(0, 0, 2));
				p.getLocation().getWorld().strikeLightning(p.getLocation().add(-1, 0, 1));
				p.getLocation().getWorld().strikeLightning(p.getLocation().add(-2, 0, 0));
				p.getLocation().getWorld().strikeLightning(p.getLocation().add(-1, 0, -1));
				p.getLocation().getWorld().strikeLightning(p.getLocation().add(0, 0, -2));
				p.getLocation().getWorld().strikeLightning(p.getLocation().add(1, 0, -1));
				p.getLocation().getWorld().strikeLightning(p.getLocation().add(2, 0, 0));
				p.getLocation().getWorld().strikeLightning(p.getLocation().add(1, 0, 1));
				p.getLocation().getWorld().playSound(p.getLocation(), Sound.CHEST_OPEN, 100, 1);
				inv.setItem(0, gwool);
				inv.setItem(1, gwool);
				inv.setItem(2, gwool);
				inv.setItem(3, gwool);
				inv.setItem(4, gwool);
				inv.setItem(5, gwool);
				inv.setItem(6, gwool);
				inv.setItem(7, gwool);
				inv.setItem(8, gwool);
				inv.setItem(9, gold);
				inv.setItem(10, gold);
				inv.setItem(11, invweed);
				inv.setItem(12, invchampi);
				inv.setItem(13, invmdma);
				inv.setItem(14, invlsd);
				inv.setItem(15, invcocaine);
				inv.setItem(16, gold);
				inv.setItem(17, gold);
				inv.setItem(18, rwool);
				inv.setItem(19, rwool);
				inv.setItem(20, rwool);
				inv.setItem(21, rwool);
				inv.setItem(22, rwool);
				inv.setItem(23, rwool);
				inv.setItem(24, rwool);
				inv.setItem(25, rwool);
				inv.setItem(26, rwool);
				p.openInventory(inv);
				return true;
			}
			else {
				// Any other argument list, such as a different word or two or more words, lands
				// here. It still returns true, so no usage text appears.
				p.sendMessage(ChatColor.RED + "Only BeastMode :c");
				return true;
			}
		}
		return false;
	}
		
	/**
	 * Filters to right-clicks with the cocaine prototype in hand. If the player's countdown is
	 * running, it cancels the click and returns. Otherwise it runs the first-use block only while
	 * firstevercocaine still has key 1, then always registers a new countdown. It then falls
	 * through to the block at the end, which consumes and applies effects only once timecocaine
	 * has key 1. Exactly one of the two effect blocks fires per use, because the two flags switch
	 * together in the task.
	 */
	@EventHandler
	public void onConsumeCocaine(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		ItemStack cocaine = cocainehash.get(1);
		// isSimilar ignores stack size, so a stack of any amount matches. Left-clicks and physical
		// actions pass this test but are filtered out by the next check.
		if ((p.getInventory().getItemInHand()).isSimilar(cocaine)) {
		
		
		if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
		// A running countdown blocks use. Cancelling stops the click's normal interaction, such as
		// placing the held item on a block, and the return also skips the block at the end.
		if (this.cooldowntimecocaine.containsKey(p)) {
			p.sendMessage(ChatColor.GRAY + "I'm better off waiting a bit");
			
			e.setCancelled(true);
			return;
		}
		else if (!this.cooldowntimecocaine.containsKey(p)) {
			// This first-use block runs only before any player's cocaine countdown has ended since
			// the flag was seeded.
			if (firstevercocaine.containsKey(1)) {
				ItemStack hand = p.getItemInHand();
				// Takes one item from the held stack. When the amount is 1, the hand is set to air
				// instead.
				int amount = hand.getAmount();
				if (amount > 1) {
					hand.setAmount(amount - 1);
					p.setItemInHand(hand);
				} else {
					p.setItemInHand(new ItemStack(Material.AIR));
				}
				Random r = new Random();
				// nextInt(3) gives 0–2, so i == 0 adds Confusion one time in three. nextInt(100)
				// gives 0–99, so l < 10 is a 10% overdose chance.
				int i = r.nextInt(3);
				int l = r.nextInt(100);
				// Sends the announcement to each player inside a box reaching 35 blocks on x and z
				// and 100 on y from the consumer.
				for (Entity allplayers : p.getNearbyEntities(35.0, 100.0, 35.0)) {
					if (allplayers instanceof Player)
						((Player) allplayers).sendMessage(ChatColor.GOLD + p.getName() + ChatColor.AQUA + " consumed some " + ChatColor.GOLD + "Cocaine");
				}
				// Durations are in ticks and amplifiers start at 0. For example, 400 ticks is 20
				// seconds at 20 ticks per second, and amplifier 1 is level II.
				p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 400, 1));
				p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 400, 1));
				p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200, 0));
				p.getLocation().getWorld().playSound(p.getLocation(), Sound.FUSE, 100, 1);
				p.sendMessage(ChatColor.GRAY + "*Sniff*");
				p.sendMessage(ChatColor.GRAY + "Ouch my nose!");
				if (i == 0) {
					p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 300, 0));
				}
				if (l < 10) {
					// An overdose leaves the player at 1 health point and food level 1 rather than
					// killing outright.
					p.setHealth(1);
					p.setFoodLevel(1);
					p.getLocation().getWorld().playSound(p.getLocation(), Sound.CAT_HIT, 100, 1);
					p.sendMessage(ChatColor.RED + "OVERDOSE!");
				}
				
			}
			// Registers the countdown whether or not the first-use block ran. The value from
			// CocaineTime counts one-second steps.
			this.cooldowntimecocaine.put(p, getConfig().getInt("CocaineTime"));
			this.cooldowntaskcocaine.put(p, new BukkitRunnable() {
				public void run() {
					// Each run subtracts one. With runTaskTimer(this, 20L, 20L), the first run
					// comes 20 ticks after scheduling and later runs follow every 20 ticks, so a
					// value of 30 reaches 0 about 30 seconds later.
					Main.this.cooldowntimecocaine.put(p, Main.this.cooldowntimecocaine.get(p) - 1);
					if (Main.this.cooldowntimecocaine.get(p) == 0) {
						e.setCancelled(true);
						p.sendMessage(ChatColor.GOLD + "I can sniff some more");
						// Ending any player's countdown switches the plugin-wide mode. Putting the
						// time flag and removing firstever send later cocaine uses through the
						// block at the end of the handler.
						Main.this.timecocaine.put(1, 1);
						Main.this.firstevercocaine.remove(1);
						// Removing the counter is what allows use again, since the guard in the
						// handler tests only whether this key is present.
						Main.this.cooldowntimecocaine.remove(p);
						Main.this.cooldowntaskcocaine.remove(p);
						cancel();
					}
				}
			});
			// Scheduling after storing means run finds this player's counter already in place on
			// its first tick.
			this.cooldowntaskcocaine.get(p).runTaskTimer(this, 20L, 20L);
		}
	}
	// Reached right after a countdown was registered. Players already counting down returned
	// earlier, so this block applies one dose per use once the mode has switched.
	if ((this.timecocaine.containsKey(1) && e.getAction() == Action.RIGHT_CLICK_AIR) || (this.timecocaine.containsKey(1) && e
			.getAction() == Action.RIGHT_CLICK_BLOCK)) {
		ItemStack hand = p.getItemInHand();
		int amount = hand.getAmount();
		if (amount > 1) {
			hand.setAmount(amount - 1);
			p.setItemInHand(hand);
		} else {
			p.setItemInHand(new ItemStack(Material.AIR));
		}
		Random r = new Random();
		int i = r.nextInt(3);
		int l = r.nextInt(100);
		for (Entity allplayers : p.getNearbyEntities(35.0, 100.0, 35.0)) {
			if (allplayers instanceof Player)
				((Player) allplayers).sendMessage(ChatColor.GOLD + p.getName() + ChatColor.AQUA + " consumed some "
						+ ChatColor.GOLD + "Cocaine");
		}
		p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 400, 1));
		p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 400, 1));
		p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200, 0));
		p.getLocation().getWorld().playSound(p.getLocation(), Sound.FUSE, 100, 1);
		p.sendMessage(ChatColor.GRAY + "*Sniff*");
		p.sendMessage(ChatColor.GRAY + "Ouch my nose!");
		if (i == 0) {
			// On this block Confusion lasts 240 ticks, compared with 300 on the first-use block.
			p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 240, 0));
			
		}
		if (l < 10) {
			p.setHealth(1);
			p.setFoodLevel(1);
			p.getLocation().getWorld().playSound(p.getLocation(), Sound.CAT_HIT, 100, 1);
			p.sendMessage(ChatColor.RED + "OVERDOSE!");
			
		}
		return;
	} 
		}
	}
	/**
	 * Follows the cocaine handler's flow, using the weed maps and the WeedTime setting. There is
	 * no one-in-three Confusion roll, since Confusion is always applied, and the overdose check is
	 * l < 2, a 2% chance from nextInt(100).
	 */
	@EventHandler
	public void onConsumeWeed(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		ItemStack weed = weedhash.get(1);
		if ((p.getInventory().getItemInHand()).isSimilar(weed)) {
		
		if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
		// Cancelling here also keeps the held sugar cane from being placed on the clicked block
		// while the countdown runs.
		if (this.cooldowntimeweed.containsKey(p)) {
			p.sendMessage(ChatColor.DARK_GREEN + "I'm better off waiting a bit");
			
			e.setCancelled(true);
			return;
		} 
		else if (!this.cooldowntimeweed.containsKey(p)) {
			// Runs only while firsteverweed still has key 1, before any player's weed countdown
			// has ended.
			if (firsteverweed.containsKey(1)) {
				ItemStack hand = p.getItemInHand();
				int amount = hand.getAmount();
				if (amount > 1) {
					hand.setAmount(amount - 1);
					p.setItemInHand(hand);
				}
				else {
					p.setItemInHand(new ItemStack(Material.AIR));
				}
				Random r = new Random();
				int l = r.nextInt(100);
				for (Entity allplayers : p.getNearbyEntities(35.0, 100.0, 35.0)) {
					if (allplayers instanceof Player)
						((Player) allplayers).sendMessage(ChatColor.GOLD + p.getName() + ChatColor.AQUA + " consumed some "
								+ ChatColor.GOLD + "Weed");
				}
				p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 400, 1));
				p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 300, 0));
				// 9600 ticks of Fire Resistance is eight minutes at 20 ticks per second.
				p.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 9600, 0));
				p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 300, 0));
				p.getLocation().getWorld().playSound(p.getLocation(), Sound.FIZZ, 100, 1);
				p.sendMessage(ChatColor.DARK_GREEN + "Wow!");
				p.sendMessage(ChatColor.DARK_GREEN + "*Cough* Damn this is too good!");
				if (l < 2) {
					p.setHealth(1);
					p.setFoodLevel(1);
					p.sendMessage(ChatColor.RED + "OVERDOSE!");
					p.getLocation().getWorld().playSound(p.getLocation(), Sound.CAT_HIT, 100, 1);
				}
				
			}
			// Registers the countdown from WeedTime. It falls through to the block at the end,
			// which fires only once timeweed is set.
			this.cooldowntimeweed.put(p, getConfig().getInt("WeedTime"));
			this.cooldowntaskweed.put(p, new BukkitRunnable() {
				public void run() {
					Main.this.cooldowntimeweed.put(p, Main.this.cooldowntimeweed.get(p) - 1);
					if (Main.this.cooldowntimeweed.get(p) == 0) {
						e.setCancelled(true);
						p.sendMessage(ChatColor.GOLD + "I can smoke some more");
						// Putting timeweed and removing firsteverweed move later weed uses, by any
						// player, to the block at the end of the handler.
						Main.this.timeweed.put(1, 1);
						Main.this.firsteverweed.remove(1);
						Main.this.cooldowntimeweed.remove(p);
						Main.this.cooldowntaskweed.remove(p);
						cancel();
					}
				}
			});
			this.cooldowntaskweed.get(p).runTaskTimer(this, 20L, 20L);
		}
	}
	// Applies the same effects with the same durations as the first-use block above.
	if ((this.timeweed.containsKey(1) && e.getAction() == Action.RIGHT_CLICK_AIR) || (this.timeweed.containsKey(1) && e
			.getAction() == Action.RIGHT_CLICK_BLOCK)) {
		ItemStack hand = p.getItemInHand();
		int amount = hand.getAmount();
		if (amount > 1) {
			hand.setAmount(amount - 1);
			p.setItemInHand(hand);
		} else {
			p.setItemInHand(new ItemStack(Material.AIR));
		}
		Random r = new Random();
		int l = r.nextInt(100);
		for (Entity allplayers : p.getNearbyEntities(35.0, 100.0, 35.0)) {
			if (allplayers instanceof Player)
				((Player) allplayers).sendMessage(ChatColor.GOLD + p.getName() + ChatColor.AQUA + " consumed some "
						+ ChatColor.GOLD + "Weed");
		}
		p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 400, 1));
		p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 300, 0));
		p.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 9600, 0));
		p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 300, 0));
		p.getLocation().getWorld().playSound(p.getLocation(), Sound.FIZZ, 100, 1);
		p.sendMessage(ChatColor.DARK_GREEN + "Wow!");
		p.sendMessage(ChatColor.DARK_GREEN + "*Cough* Damn this is too good!");
		if (l < 2) {
			p.setHealth(1);
			p.setFoodLevel(1);
			p.getLocation().getWorld().playSound(p.getLocation(), Sound.CAT_HIT, 100, 1);
			p.sendMessage(ChatColor.RED + "OVERDOSE!");
		}
		return;
	} 
		}
	}
	
	/**
	 * Follows the cocaine handler's flow for the Shrooms prototype, using the champi maps and the
	 * ShroomsTime setting. Every dose gives Confusion, and the overdose check is l < 10, a 10%
	 * chance.
	 */
	@EventHandler
	public void onConsumeChampi(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		ItemStack champi = champihash.get(1);
		if ((p.getInventory().getItemInHand()).isSimilar(champi)) {
		
		if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
		if (this.cooldowntimechampi.containsKey(p)) {
			// Cancelling also keeps the held red mushroom from being placed on the clicked block.
			p.sendMessage(ChatColor.DARK_RED + "I'm better off waiting a bit");
			
			e.setCancelled(true);
			return;
		} 
		else if (!this.cooldowntimechampi.containsKey(p)) {
			if (firsteverchampi.containsKey(1)) {
				ItemStack hand = p.getItemInHand();
				int amount = hand.getAmount();
				if (amount > 1) {
					hand.setAmount(amount - 1);
					p.setItemInHand(hand);
				} else {
					p.setItemInHand(new ItemStack(Material.AIR));
				}
				Random r = new Random();
				int l = r.nextInt(100);
				for (Entity allplayers : p.getNearbyEntities(35.0, 100.0, 35.0)) {
					if (allplayers instanceof Player)
						((Player) allplayers).sendMessage(ChatColor.GOLD + p.getName() + ChatColor.AQUA + " consumed some "
								+ ChatColor.GOLD + "Shrooms");
				}
				// 600 ticks is 30 seconds. Amplifier 0 is level I.
				p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 600, 0));
				p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 600, 0));
				p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 300, 0));
				p.getLocation().getWorld().playSound(p.getLocation(), Sound.BURP, 100, 1);
				p.sendMessage(ChatColor.DARK_RED + "WTH!");
				p.sendMessage(ChatColor.DARK_RED + "Look over there! There's Spongebob!");
				if (l < 10) {
					p.setHealth(1);
					p.setFoodLevel(1);
					p.sendMessage(ChatColor.RED + "OVERDOSE!");
					p.getLocation().getWorld().playSound(p.getLocation(), Sound.CAT_HIT, 100, 1);
				}
				
			}
			// Registers the countdown from ShroomsTime whether or not the first-use block ran.
			this.cooldowntimechampi.put(p, getConfig().getInt("ShroomsTime"));
			this.cooldowntaskchampi.put(p, new BukkitRunnable() {
				public void run() {
					Main.this.cooldowntimechampi.put(p, Main.this.cooldowntimechampi.get(p) - 1);
					if (Main.this.cooldowntimechampi.get(p) == 0) {
						e.setCancelled(true);
						p.sendMessage(ChatColor.GOLD + "I can eat some more");
						// Ending this countdown switches Shrooms to the block at the end for every
						// player, as in the other handlers.
						Main.this.timechampi.put(1, 1);
						Main.this.firsteverchampi.remove(1);
						Main.this.cooldowntimechampi.remove(p);
						Main.this.cooldowntaskchampi.remove(p);
						cancel();
					}
				}
			});
			this.cooldowntaskchampi.get(p).runTaskTimer(this, 20L, 20L);
		}
	}
	if ((this.timechampi.containsKey(1) && e.getAction() == Action.RIGHT_CLICK_AIR) || (this.timechampi.containsKey(1) && e
			.getAction() == Action.RIGHT_CLICK_BLOCK)) {
		ItemStack hand = p.getItemInHand();
		int amount = hand.getAmount();
		if (amount > 1) {
			hand.setAmount(amount - 1);
			p.setItemInHand(hand);
		} else {
			p.setItemInHand(new ItemStack(Material.AIR));
		}
		Random r = new Random();
		int l = r.nextInt(100);
		for (Entity allplayers : p.getNearbyEntities(35.0, 100.0, 35.0)) {
			if (allplayers instanceof Player)
				((Player) allplayers).sendMessage(ChatColor.GOLD + p.getName() + ChatColor.AQUA + " consumed some "
						+ ChatColor.GOLD + "Shrooms");
		}
		p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 600, 0));
		p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 600, 0));
		// On this block Confusion lasts 220 ticks, compared with 300 on the first-use block.
		p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 220, 0));
		p.getLocation().getWorld().playSound(p.getLocation(), Sound.BURP, 100, 1);
		p.sendMessage(ChatColor.DARK_RED + "WTH!");
		p.sendMessage(ChatColor.DARK_RED + "Look over there! There's Spongebob!");
		if (l < 10) {
			p.setHealth(1);
			p.setFoodLevel(1);
			p.sendMessage(ChatColor.RED + "OVERDOSE!");
			p.getLocation().getWorld().playSound(p.getLocation(), Sound.CAT_HIT, 100, 1);
		}
		return;
	} 
		}
	   }
	
	/**
	 * Follows the cocaine handler's flow for the LSD prototype, using the lsd maps and the LSDTime
	 * setting. The overdose check is l < 10, a 10% chance.
	 */
	@EventHandler
	public void onConsumeLsd(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		ItemStack lsd = lsdhash.get(1);
		// The match includes the prototype's data value, so a stack of the same material with
		// another value is ignored.
		if ((p.getInventory().getItemInHand()).isSimilar(lsd)) {
		
		
		if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
		if (this.cooldowntimelsd.containsKey(p)) {
			p.sendMessage(ChatColor.RED + "I'm better off waiting a bit");
			
			e.setCancelled(true);
			return;
		} 
		else if (!this.cooldowntimelsd.containsKey(p)) {
			if (firsteverlsd.containsKey(1)) {
				ItemStack hand = p.getItemInHand();
				int amount = hand.getAmount();
				if (amount > 1) {
					hand.setAmount(amount - 1);
					p.setItemInHand(hand);
				} else {
					p.setItemInHand(new ItemStack(Material.AIR));
				}
				Random r = new Random();
				int l = r.nextInt(100);
				for (Entity allplayers : p.getNearbyEntities(35.0, 100.0, 35.0)) {
					if (allplayers instanceof Player)
						((Player) allplayers).sendMessage(ChatColor.GOLD + p.getName() + ChatColor.AQUA + " consumed some "
								+ ChatColor.GOLD + "LSD");
				}
				p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 400, 0));
				p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 600, 0));
				p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 400, 0));
				// Absorption at amplifier 1 is level II, and it lasts 600 ticks, which is 30
				// seconds.
				p.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 600, 1));
				p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 300, 0));
				p.getLocation().getWorld().playSound(p.getLocation(), Sound.EAT, 100, 1);
				p.sendMessage(ChatColor.RED + "Haha!");
				p.sendMessage(ChatColor.RED + "I'm feeling good!");
				if (l < 10) {
					p.setHealth(1);
					p.setFoodLevel(1);
					p.sendMessage(ChatColor.RED + "OVERDOSE!");
					p.getLocation().getWorld().playSound(p.getLocation(), Sound.CAT_HIT, 100, 1);
				}
				
			}
			// Registers the countdown from LSDTime whether or not the first-use block ran.
			this.cooldowntimelsd.put(p, getConfig().getInt("LSDTime"));
			this.cooldowntasklsd.put(p, new BukkitRunnable() {
				public void run() {
					Main.this.cooldowntimelsd.put(p, Main.this.cooldowntimelsd.get(p) - 1);
					if (Main.this.cooldowntimelsd.get(p) == 0) {
						e.setCancelled(true);
						p.sendMessage(ChatColor.GOLD + "I can have some more");
						// Putting timelsd and removing firsteverlsd move later LSD uses, by any
						// player, to the block at the end.
						Main.this.timelsd.put(1, 1);
						Main.this.firsteverlsd.remove(1);
						Main.this.cooldowntimelsd.remove(p);
						Main.this.cooldowntasklsd.remove(p);
						cancel();
					}
				}
			});
			this.cooldowntasklsd.get(p).runTaskTimer(this, 20L, 20L);
		}
	}
	// Applies the same effects with the same durations as the first-use block above.
	if ((this.timelsd.containsKey(1) && e.getAction() == Action.RIGHT_CLICK_AIR) || (this.timelsd.containsKey(1) && e
			.getAction() == Action.RIGHT_CLICK_BLOCK)) {
		ItemStack hand = p.getItemInHand();
		int amount = hand.getAmount();
		if (amount > 1) {
			hand.setAmount(amount - 1);
			p.setItemInHand(hand);
		} else {
			p.setItemInHand(new ItemStack(Material.AIR));
		}
		Random r = new Random();
		int l = r.nextInt(100);
		for (Entity allplayers : p.getNearbyEntities(35.0, 100.0, 35.0)) {
			if (allplayers instanceof Player)
				((Player) allplayers).sendMessage(ChatColor.GOLD + p.getName() + ChatColor.AQUA + " consumed some "
						+ ChatColor.GOLD + "LSD");
		}
		p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 400, 0));
		p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 600, 0));
		p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 400, 0));
		p.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 600, 1));
		p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 300, 0));
		p.getLocation().getWorld().playSound(p.getLocation(), Sound.EAT, 100, 1);
		p.sendMessage(ChatColor.RED + "Haha!");
		p.sendMessage(ChatColor.RED + "I'm feeling good!");
		if (l < 10) {
			p.setHealth(1);
			p.setFoodLevel(1);
			p.sendMessage(ChatColor.RED + "OVERDOSE!");
			p.getLocation().getWorld().playSound(p.getLocation(), Sound.CAT_HIT, 100, 1);
		}
		return;
	} 
		}
	}	
	
	/**
	 * Follows the cocaine handler's flow for the MDMA prototype, using the mdma maps and the
	 * MDMATime setting. The overdose check is l < 25, a 25% chance, the highest of the five items.
	 */
	@EventHandler
	public void onConsumeMdma(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		ItemStack mdma = mdmahash.get(1);
		if ((p.getInventory().getItemInHand()).isSimilar(mdma)) {
		
		
		if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
		if (this.cooldowntimemdma.containsKey(p)) {
			p.sendMessage(ChatColor.GRAY + "I'm better off waiting a bit");
			
			e.setCancelled(true);
			return;
		} 
		else if (!this.cooldowntimemdma.containsKey(p)) {
			if (firstevermdma.containsKey(1)) {
				ItemStack hand = p.getItemInHand();
				int amount = hand.getAmount();
				if (amount > 1) {
					hand.setAmount(amount - 1);
					p.setItemInHand(hand);
				} else {
					p.setItemInHand(new ItemStack(Material.AIR));
				}
				Random r = new Random();
				int l = r.nextInt(100);
				for (Entity allplayers : p.getNearbyEntities(35.0, 100.0, 35.0)) {
					if (allplayers instanceof Player)
						((Player) allplayers).sendMessage(ChatColor.GOLD + p.getName() + ChatColor.AQUA + " consumed some "
								+ ChatColor.GOLD + "MDMA");
				}
				
				p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 300, 1));
				// INCREASE_DAMAGE at amplifier 2 is Strength III, and it lasts 300 ticks, which is
				// 15 seconds.
				p.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 300, 2));
				p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 400, 0));
				p.getLocation().getWorld().playSound(p.getLocation(), Sound.ENDERDRAGON_GROWL, 100, 1);
				p.sendMessage(ChatColor.GRAY + "RHAAAA!");
				p.sendMessage(ChatColor.GRAY + "I'M A BEAST!!");
				if (l < 25) {
					p.setHealth(1);
					p.setFoodLevel(1);
					p.sendMessage(ChatColor.RED + "OVERDOSE!");
					p.getLocation().getWorld().playSound(p.getLocation(), Sound.CAT_HIT, 100, 1);
				}
				
			}
			// Registers the countdown from MDMATime whether or not the first-use block ran.
			this.cooldowntimemdma.put(p, getConfig().getInt("MDMATime"));
			this.cooldowntaskmdma.put(p, new BukkitRunnable() {
				public void run() {
					Main.this.cooldowntimemdma.put(p, Main.this.cooldowntimemdma.get(p) - 1);
					if (Main.this.cooldowntimemdma.get(p) == 0) {
						e.setCancelled(true);
						p.sendMessage(ChatColor.GOLD + "I can have some more");
						// Putting timemdma and removing firstevermdma move later MDMA uses, by any
						// player, to the block at the end.
						Main.this.timemdma.put(1, 1);
						Main.this.firstevermdma.remove(1);
						Main.this.cooldowntimemdma.remove(p);
						Main.this.cooldowntaskmdma.remove(p);
						cancel();
					}
				}
			});
			this.cooldowntaskmdma.get(p).runTaskTimer(this, 20L, 20L);
		}
	}
	if ((this.timemdma.containsKey(1) && e.getAction() == Action.RIGHT_CLICK_AIR) || (this.timemdma.containsKey(1) && e
			.getAction() == Action.RIGHT_CLICK_BLOCK)) {
		ItemStack hand = p.getItemInHand();
		int amount = hand.getAmount();
		if (amount > 1) {
			hand.setAmount(amount - 1);
			p.setItemInHand(hand);
		} else {
			p.setItemInHand(new ItemStack(Material.AIR));
		}
		Random r = new Random();
		int l = r.nextInt(100);
		for (Entity allplayers : p.getNearbyEntities(35.0, 100.0, 35.0)) {
			if (allplayers instanceof Player)
				((Player) allplayers).sendMessage(ChatColor.GOLD + p.getName() + ChatColor.AQUA + " consumed some "
						+ ChatColor.GOLD + "MDMA");
		}
		// On this block Resistance is amplifier 0 (level I) instead of 1. Regeneration III for 15
		// seconds is also added, which the first-use block does not give.
		p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 300, 0));
		p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 300, 2));
		p.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 300, 2));
		p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 400, 0));
		p.getLocation().getWorld().playSound(p.getLocation(), Sound.ENDERDRAGON_GROWL, 100, 1);
		p.sendMessage(ChatColor.GRAY + "RHAAAA!");
		p.sendMessage(ChatColor.GRAY + "I'M A BEAST!!");
		// The same 25% overdose roll as on the first-use block, taken from the fresh l drawn
		// above.
		if (l < 25) {
			p.setHealth(1);
			p.setFoodLevel(1);
			p.sendMessage(ChatColor.RED + "OVERDOSE!");
			p.getLocation().getWorld().playSound(p.getLocation(), Sound.CAT_HIT, 100, 1);
		}
		return;
	} 
		}
	}
	

	}
