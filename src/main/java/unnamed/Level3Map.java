package unnamed;

/**
 * Level 3: a shaft below the start leads past six keys down to the door. Tiles as in Level1Map.
 */
final class Level3Map
{
	/**
	 * The door, string row 9 column 1, lands at map[10][1].
	 */
	static int[][] map = Level1Map.load(new String[] {
		"88888888",
		"89010108",
		"80000008",
		"82057108",
		"82000008",
		"82310408",
		"82000008",
		"82040078",
		"82000308",
		"86000008",
		"88888888",
	});
}
