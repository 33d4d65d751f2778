package unnamed;

/**
 * Level 2: the keys lie in side rooms off the passages, the door at the bottom right. Tiles as in
 * Level1Map.
 */
final class Level2Map
{
	/**
	 * The door, string row 5 column 10, lands at map[6][10].
	 */
	static int[][] map = Level1Map.load(new String[] {
		"888888888888",
		"890010001008",
		"808828882808",
		"802120212108",
		"808838882808",
		"800040005068",
		"888888888888",
	});
}
