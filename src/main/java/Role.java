/**
 * One side of a fight: casts lower the other side's fightStr, fine its money and clear the
 * caster's stopCount.
 */
public class Role {
	int fightStr, money, stopCount;
}
