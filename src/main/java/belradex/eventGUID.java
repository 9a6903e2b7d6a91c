/*
 * Holds an event identifier as one 32-bit value, two 16-bit values and eight bytes, filled by the
 * eleven-argument constructor and compared part by part in matches.
 */
package belradex;

class eventGUID
{
   long  Data1;
   short Data2;
   short Data3;
   byte[]  Data4 = new byte[8];  // Data4[0..7]

   eventGUID()
   {
   }
   eventGUID(int data1, int data2, int data3, int data4_0,
             int data4_1, int data4_2, int data4_3,
             int data4_4, int data4_5, int data4_6, int data4_7)
   {
     Data1 = data1;
     // The casts keep only the low 16 bits, so data2 = 0x12345 is stored as 0x2345.
     Data2 = (short)data2;
     Data3 = (short)data3;
     // Each data4 argument keeps only its low byte; 0x1FF is stored as 0xFF, read back as -1.
     Data4[0] = (byte) data4_0;
     Data4[1] = (byte) data4_1;
     Data4[2] = (byte) data4_2;
     Data4[3] = (byte) data4_3;
     Data4[4] = (byte) data4_4;
     Data4[5] = (byte) data4_5;
     Data4[6] = (byte) data4_6;
     Data4[7] = (byte) data4_7;
   }

   /**
    * True when all fields are equal.
    */
   public boolean matches(eventGUID other)
   {
       // Comparison stops at the first differing part; a null other throws NullPointerException.
       if (Data1 != other.Data1) return(false);
       if (Data2 != other.Data2) return(false);
       if (Data3 != other.Data3) return(false);
       if (Data4[0] != other.Data4[0]) return(false);
       if (Data4[1] != other.Data4[1]) return(false);
       if (Data4[2] != other.Data4[2]) return(false);
       if (Data4[3] != other.Data4[3]) return(false);
       if (Data4[4] != other.Data4[4]) return(false);
       if (Data4[5] != other.Data4[5]) return(false);
       if (Data4[6] != other.Data4[6]) return(false);
       if (Data4[7] != other.Data4[7]) return(false);
       return(true);
   }
}
