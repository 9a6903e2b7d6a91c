package belradex;

/**
 * Describes one RAID array, holding up to four member entries.
 */
class rioArrayBlockClass
{
   long stripeSize; // stripe size in sectors for raidType 1
   short arrayState; // array state
   short flags;      // 1 = SMART enabled
   byte arrayType;   // RAID type, 1 = striped set
   byte numMembers;  // number of members contributing to this array (max 4)
   byte arrayLoc;    //controller number where array is located
   byte pad;
   /**
    * Always four entries; numMembers must stay at 4 or below.
    */
   rioArrayMemberClass[] members= new rioArrayMemberClass[4];
   rioArrayBlockClass()
   {
        for(int i = 0; i < 4; i++)
            members[i] = new rioArrayMemberClass();
   }
}
