/**
 * Each skill is picked by genre, which indexes names for its name and selects the branch in every
 * skill overload. genre must be 0–9, or the constructor throws ArrayIndexOutOfBoundsException.
 */
public class Skill {
	/**
	 * Set only in the constructor, so later changes to genre leave it unchanged.
	 */
	String name;
    /**
     * The order must match the case numbers in the three skill overloads, because genre indexes
     * this array and also picks their switch branches.
     */
    String[] names={"陨石","凝神","流星","救赎","烈焰","蛮横","霸王","破胆","圣印", "回春"};


    /**
     * Each skill overload reads this on every call. A value outside 0–9 matches no case, so the
     * int overloads return 0 and the void overload changes nothing.
     */
    int genre;
    
	Skill(int genre)
    {
    	this.genre=genre;
    	name=names[genre];
    }
       
    /**
     * Returns the strength the skill strikes with. Genres 0, 1, 8 and 9 use raw strength, 2 and 3
     * use 10 less, 4 and 5 use 8 less, 6 adds 15 and 7 adds 30. Example: strength 40 gives 30 for
     * genre 2 and 70 for genre 7. Nothing is clamped, so strength below 10 gives a negative value
     * for genres 2 and 3.
     */
    public int skill(Officer own) { //我的效果
        switch(genre){
            case 0:
                return own.strength;
            case 1:
                return own.strength;
            case 2:
                return own.strength-10;
            case 3:
                return own.strength-10;
            case 4:
                return own.strength-8;
            case 5:
                return own.strength-8;
            case 6:
                return own.strength+15;
            case 7:
                return own.strength+30;
            case 8:
                return own.strength;
            case 9:
                return own.strength;
        }
        return 0;
    }

    /**
     * Predicts the three-argument skill's result without touching the opponent. It returns 0 when
     * own.SP is below the cost and 2 when otherRole.fightStr is at least the effective strength.
     * It returns 1 when fightStr would drop to 0 and money be fined. Costs are 3 SP for genres 0,
     * 1 and 6, 2 SP for genres 2–5 and 4 SP for genre 7. The int argument is never read, and
     * myRole is used only by genre 8.
     */
    public int skill(Officer own,Role myRole,Role otherRole,int unused) { //对手
        int totalCost;
        switch(genre){
            case 0:
                totalCost=3;
                // SP > cost-1 means SP >= cost: with cost 3, SP 2 returns 0 and SP 3 goes on. A
                // tie gives 2, because fightStr equal to strength ends at exactly 0 with no money
                // fine in the applying overload.
                if(own.SP>(totalCost-1)) {
                	if(otherRole.fightStr>=own.strength){
                        return 2;
                	}else{
                		return 1;
                	}
                }
                break;
            case 1:
                totalCost=3;
                if(own.SP>(totalCost-1)) {
                	if(otherRole.fightStr>=own.strength){
                        return 2;
                	}else{
                		return 1;
                	}
                }
                break;
            case 2:
                totalCost=2;
                if(own.SP>(totalCost-1)) {
                	if(otherRole.fightStr>=own.strength-10){ 
                        return 2;
                	}else{
                		return 1;
                	}
                }
                break;
            case 3:
                totalCost=2;
                if(own.SP>(totalCost-1)) {
                	if(otherRole.fightStr>=own.strength-10){ 
                        return 2;
                	}else{
                		return 1;
                	}
                }
                break;
            case 4:
                totalCost=2;
                if(own.SP>(totalCost-1)) {
                	if(otherRole.fightStr>=own.strength-8){
                        return 2;
                	}else{
                		return 1;
                	}
                }
                break;
            case 5:
                totalCost=2;
                if(own.SP>(totalCost-1)) {
                	if(otherRole.fightStr>=own.strength-8){
                        return 2;
                	}else{
                		return 1;
                	}
                }
                break;
            case 6:
                totalCost=3;
                if(own.SP>(totalCost-1)) {
                	if(otherRole.fightStr>=own.strength+15){
                        return 2;
                	}else{
                		return 1;
                	}
                }
                break;
            case 7:
                totalCost=4;
                if(own.SP>(totalCost-1)) {
                	if(otherRole.fightStr>=own.strength+30){
                        return 2;
                	}else{
                		return 1;
                	}
                }
                break;
            case 8:
            	// Unlike genres 0–7, this prediction changes state. Whenever SP is positive it
            	// spends 1 SP and clears myRole.stopCount, so a later call to the three-argument
            	// skill sees the lower SP.
            	if(own.SP>0) {
            		own.SP=own.SP-1; //减去命令花费
                    myRole.stopCount=0;
            	}
            	// This test reads SP after the 1-point spend above, so SP must start at 4 or more
            	// to get a nonzero result.
            	if(own.SP>(3-1)) {
            		if(otherRole.fightStr>=own.strength){
                        return 2;
                	}else{
                		return 1;
                	}
            	}
            	
            	break;
            case 9:
            	// This also changes state: with SP of at least 1 it nets +2 SP (spend 1, gain 3),
            	// capped at 10. Example: SP 9 becomes 11 and is clamped to 10, while SP 0 gains
            	// nothing.
            	if(own.SP>0) {
            		own.SP=own.SP-1; //减去命令花费
                    own.SP+=3;
                    if(own.SP>10){
                        own.SP=10;
                    }
            	}
            	// The test is SP >= 2 after the refill, while the applying overload tests SP >= 3
            	// after its own refill. Example: SP 1 becomes 3 here, so this returns 1 or 2.
            	if(own.SP>1) {
            		if(otherRole.fightStr>=own.strength){
                        return 2;
                	}else{
                		return 1;
                	}
            	}
            	
            	break;
        }
        // Reached when SP was too low, since every case breaks to here, or when genre is outside
        // 0–9.
        return 0;
    }

    /**
     * Applies the skill. If own.SP covers the cost, the cost is deducted and otherRole.fightStr
     * drops by the effective strength. When fightStr is below that strength it is set to 0 and
     * otherRole.money is cut by a multiple of the raw strength. With too little SP nothing
     * changes. fightStr never goes below 0, but money has no floor and can go negative.
     */
    public void skill(Officer own,Role myRole,Role otherRole) {
        int totalCost;
        switch(genre){
            case 0:
                totalCost=3;
                if(own.SP>(totalCost-1)) {
                    own.SP=own.SP-totalCost; //减去命令花费
                    if(otherRole.fightStr>=own.strength){
                        otherRole.fightStr=otherRole.fightStr-own.strength;
                    }else{
                        // The fine uses raw strength, not the effective one. Example: strength 25
                        // against fightStr 20 sets fightStr to 0 and cuts money by 500.
                        otherRole.fightStr=0;
                        otherRole.money=otherRole.money-(20*own.strength);
                    }
                }
                break;
            case 1:
                totalCost=3;
                if(own.SP>(totalCost-1)) {
                    own.SP=own.SP-totalCost; //减去命令花费
                    if(otherRole.fightStr>=own.strength){
                        otherRole.fightStr=otherRole.fightStr-own.strength;
                    }else{
                        otherRole.fightStr=0;
                        otherRole.money=otherRole.money-(20*own.strength);
                    }
                }
                break;
            case 2:
                totalCost=2;
                if(own.SP>(totalCost-1)) {
                    own.SP=own.SP-totalCost; //减去命令花费
                    if(otherRole.fightStr>=own.strength-10){
                        // Subtracting strength and adding 10 removes strength-10 in one step.
                        // Example: strength 30 against fightStr 25 passes 25 ≥ 20, so fightStr
                        // becomes 5. Against fightStr 15 it becomes 0 and money drops by 600.
                        otherRole.fightStr=otherRole.fightStr-own.strength+10;
                    }else{
                        otherRole.fightStr=0;
                        otherRole.money=otherRole.money-(20*own.strength);
                    }
                }
                break;
            case 3:
                totalCost=2;
                if(own.SP>(totalCost-1)){
                    own.SP=own.SP-totalCost; //减去命令花费
                    if(otherRole.fightStr>=own.strength-10){
                        otherRole.fightStr=otherRole.fightStr-own.strength+10;
                    }else{
                        otherRole.fightStr=0;
                        otherRole.money=otherRole.money-(20*own.strength);
                    }
                }
                break;
            case 4:
                totalCost=2;
                if(own.SP>(totalCost-1)) {
                    own.SP=own.SP-totalCost; //减去命令花费
                    if(otherRole.fightStr>=own.strength-8){
                        otherRole.fightStr=otherRole.fightStr-own.strength+8;
                    }else{
                        otherRole.fightStr=0;
                        otherRole.money=otherRole.money-(20*own.strength);
                    }
                }
                break;
            case 5:
                totalCost=2;
                if(own.SP>(totalCost-1)) {
                    own.SP=own.SP-totalCost; //减去命令花费
                    if(otherRole.fightStr>=own.strength-8){
                        otherRole.fightStr=otherRole.fightStr-own.strength+8;
                    }else{
                        otherRole.fightStr=0;
                        otherRole.money=otherRole.money-(20*own.strength);
                    }
                }
                break;
            case 6:
                totalCost=3;
                if(own.SP>(totalCost-1)) {
                    own.SP=own.SP-totalCost; //减去命令花费
                    if(otherRole.fightStr>=own.strength+15){
                        otherRole.fightStr=otherRole.fightStr-own.strength-15;
                    }else{
                        otherRole.fightStr=0;
                        otherRole.money=otherRole.money-(20*own.strength);
                    }
                }
                break;
            case 7:
                totalCost=4;
                if(own.SP>(totalCost-1)) {
                    own.SP=own.SP-totalCost; //减去命令花费
                    if(otherRole.fightStr>=own.strength+30){
                        otherRole.fightStr=otherRole.fightStr-own.strength-30;
                    }else{
                        otherRole.fightStr=0;
                        // Genre 7 fines 28 times strength instead of 20. Example: strength 10
                        // against fightStr 35, which is below 40, sets fightStr to 0 and cuts
                        // money by 280.
                        otherRole.money=otherRole.money-(28*own.strength);
                    }
                }
                break;
            case 8:
            	// Two separate spends happen here. First 1 SP resets myRole.stopCount, then, if at
            	// least 3 SP remain, 3 more pay for a raw-strength attack. Example: SP 4 becomes
            	// 3, the attack runs and SP ends at 0, while SP 3 drops to 2 and no attack
            	// happens.
            	if(own.SP>0) {
            		own.SP=own.SP-1; //减去命令花费
                    myRole.stopCount=0;
            	}
                
            	if(own.SP>(3-1)) {
                    own.SP=own.SP-3; //减去命令花费
                    if(otherRole.fightStr>=own.strength){
                        otherRole.fightStr=otherRole.fightStr-own.strength;
                    }else{
                        otherRole.fightStr=0;
                        otherRole.money=otherRole.money-(20*own.strength);
                    }
                }
                break;
            case 9:
            	// The refill comes before the attack. With SP of at least 1 it nets +2, capped at
            	// 10, then spends 3 if at least 3 remain. Example: SP 1 becomes 3, the attack runs
            	// and SP ends at 0. SP 10 becomes 12, is capped at 10, and ends at 7 after the
            	// attack.
            	if(own.SP>0) {
            		own.SP=own.SP-1; //减去命令花费
                    own.SP+=3;
                    if(own.SP>10){
                        own.SP=10;
                    }
            	}
            	if(own.SP>(3-1)) {
                    own.SP=own.SP-3; //减去命令花费
                    if(otherRole.fightStr>=own.strength){
                        otherRole.fightStr=otherRole.fightStr-own.strength;
                    }else{
                        otherRole.fightStr=0;
                        otherRole.money=otherRole.money-(20*own.strength);
                    }
                }
            	
            	break;
        }
    }
}
