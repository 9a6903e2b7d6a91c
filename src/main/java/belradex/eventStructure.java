package belradex;

class eventStructure
{
    /**
     * The GUID identifies which event this is.
     */
    eventGUID EventGuid = new eventGUID();        // the GUID used to identify the event

    int   InstanceIdx;       // index of instance of a given device (that produces this event)
    int         Size;        // the size of the callback buffer
    long      Time;        // time when event occurred

    int ControllerId;    // controller id
    int SeqNumber;       // sequence number for a given event
    int Severity;        // severity of event

    byte[]  cData = new byte[44];   // event type specific data

}
