package unnamed;

/**
 * Thrown when JSON text breaks the grammar or a value cannot be written as JSON.
 */
public final class JsonException extends Exception
{
	/**
	 * Messages built by JsonReader.error end with the character position.
	 */
	public JsonException(String message)
	{
		super(message);
	}
}
