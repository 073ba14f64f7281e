/**
 * The caster: newGame starts it at strength 30 and SP 10, and casts spend its SP.
 */
public class Officer {
	int strength, SP;
}
