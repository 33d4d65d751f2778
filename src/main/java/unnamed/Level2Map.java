package unnamed;

/**
 * Level 2, the keys lie in side rooms off the top passage, the door at the bottom right. Tiles: 0 empty, 1 coin, 2 key, 3 trunk, 4 cutter, 5 dragon, 6 door (opens with
 * 6 keys), 7 water, 8 wall, 9 the player. The rows below fill the map from row 1, column 0; the
 * rest of the 50 x 58 map stays empty.
 */
final class Level2Map
{
	static int[][] map = new int[50][58];

	static
	{
		String[] rows = {
			"888888888888",
			"890010001008",
			"808828882808",
			"802120212108",
			"808838882808",
			"800040005068",
			"888888888888",
		};
		for (int row = 0; row < rows.length; row++)
			for (int column = 0; column < rows[row].length(); column++)
				map[row + 1][column] = rows[row].charAt(column) - '0';
	}
}
