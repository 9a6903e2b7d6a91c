package belradex;

class rioIdentifyClass
{
        byte arrayIdx;           // Index to arrayinfo[] to retrieve information about the array
        byte arrayFlags;         // array flags
        byte pad0, pad1;
        /**
         * 256 words; the display tables read all of them, and the model string reads up to word
         * 46.
         */
        int[] IdentifyData = new int[256];    // 512 bytes of ATA identify information
}
