package belradex;

class rioPollingStatusClass
{
        /**
         * arrayIdx is a signed byte limited to -128..127.
         */
        byte  arrayIdx;   // Index to arrayinfo[] to retrieve information about the array
}
