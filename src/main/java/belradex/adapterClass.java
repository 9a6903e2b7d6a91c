/*
 * Groups every record kept for one adapter; the constructor allocates each one and stores the card
 * number as the card's AdapterId, which the tree uses in node IDs.
 */
package belradex;

public class adapterClass {
	cardClass cardInfo;
	devInfoClass devInfo;
	versionDriverClass driverInfo;
	eventsClass eventsInfo;
	versionRioClass rioInfo;
	rioArrayInfoRequestClass rioArrayInfo;
	rioArrayIdentifyClass rioArrayIdentify;
	rioSpareInfoClass rioSpareInfo;
	
	adapterClass(int card) {
		cardInfo = new cardClass();
		devInfo = new devInfoClass();
		driverInfo = new versionDriverClass();
		eventsInfo = new eventsClass();
		rioInfo = new versionRioClass();
		rioArrayInfo = new rioArrayInfoRequestClass();
		rioArrayIdentify = new rioArrayIdentifyClass();
		rioSpareInfo = new rioSpareInfoClass();
		
		cardInfo.AdapterId = card;
	}
}
