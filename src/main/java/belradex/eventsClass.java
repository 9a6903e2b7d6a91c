/*
 * Holds an event count beside ten preallocated event records.
 */
package belradex;

class eventsClass
{
   int EventCount;
   eventStructure[]  eventData = new eventStructure[10];
   eventsClass()
   {
       for (int i = 0; i < 10; i++)
       eventData[i] = new eventStructure();
   }
}
