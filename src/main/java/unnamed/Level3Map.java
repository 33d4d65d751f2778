package unnamed;

/**
 * Level 3, a shaft below the start leads past the keys down to the door. Tiles: 0 empty, 1 coin, 2 key, 3 trunk, 4 cutter, 5 dragon, 6 door (opens with
 * 6 keys), 7 water, 8 wall, 9 the player. The rows below fill the map from row 1, column 0; the
 * rest of the 50 x 58 map stays empty.
 */
final class Level3Map
{
	static int[][] map = new int[50][58];

	static
	{
		String[] rows = {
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
		};
		for (int row = 0; row < rows.length; row++)
			for (int column = 0; column < rows[row].length(); column++)
				map[row + 1][column] = rows[row].charAt(column) - '0';
	}
}
