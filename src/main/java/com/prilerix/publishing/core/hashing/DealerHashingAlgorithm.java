package com.prilerix.publishing.core.hashing;

import com.prilerix.publishing.core.StringUtilities;

import java.util.Arrays;

/**
 * Scrambles a String like a dealer dealing a deck of cards: the characters (cards) are dealt
 * round-robin into a number of hands, and the hands are then stacked one after another.
 * The number of hands is the deck length divided by the hand size, rounded up.
 * Decryption recomputes the hand sizes, unstacks the hands and collects the cards in their
 * original order.
 */
public class DealerHashingAlgorithm {
	
	/**
	 * This utilises the dealer hashing algorithm, and will encrypt the provided String using handSize as the number of cards per hand
	 * 
	 * @param toEncrypt - String to encrypt
	 * @param handSize - Non-zero positive value
	 * @return Encrypted string
	 */
	public static String encrypt(String toEncrypt, String handSize){
		int handSizeAsInt = 0;
		if(StringUtilities.isNumeric(handSize)){
			handSizeAsInt = Integer.parseInt(handSize);
		}
		return encrypt(toEncrypt, handSizeAsInt);
	}
	
	/**
	 * This utilises the dealer hashing algorithm, and will encrypt the provided String using handSize as the number of cards per hand
	 * 
	 * @param toEncrypt - String to encrypt
	 * @param handSize - Non-zero positive int
	 * @return Encrypted string
	 */
	public static String encrypt(String toEncrypt, int handSize){
		String returnEncrypted = null;
		String [] hands = dealHands(toEncrypt, handSize); 
		returnEncrypted = stackHands(hands);
		return returnEncrypted;
	}
	
	/**
	 * This utilises the dealer hashing algorithm, and will decrypt the provided String using handSize as the number of cards per hand
	 * 
	 * @param toDecrypt - String to decrypt
	 * @param handSize - Non-zero positive value
	 * @return Decrypted string
	 */
	public static String decrypt(String toDecrypt, String handSize){
		int handSizeAsInt = 0;
		if(StringUtilities.isNumeric(handSize)){
			handSizeAsInt = Integer.parseInt(handSize);
		}
		return decrypt(toDecrypt, handSizeAsInt); 
	}
	
	/**
	 * This utilises the dealer hashing algorithm, and will decrypt the provided String using handSize as the number of cards per hand
	 * 
	 * @param toDecrypt - String to decrypt
	 * @param handSize - Non-zero positive value
	 * @return Decrypted string
	 */
	public static String decrypt(String toDecrypt, int handSize){
		String returnDecrypted = null;
		
		//Unstack to generate arrays per hand based on the 
		//deck of cards, and the number of cards in each hand
		//recompute the size of each hand
		int [] handSizes = getHandSizesFromShuffledDeck(toDecrypt.length(), handSize);
		String [] hands = unstackHands(toDecrypt, handSizes);
		
		//re-build the deck of cards in their original order
		returnDecrypted = collectHands(hands);
		
		return returnDecrypted;
	}
	
	/**
	 * This method will collect the cards dealt in each of the hands provided, and return these cards as a deck in their original order
	 * 
	 * 
	 * @param hands - non-empty array of strings representing all hands 
	 * @return the deck of cards in their original order
	 */
	protected static String collectHands(String [] hands){
		StringBuilder returnDeck = new StringBuilder();
		
		int numberOfHands = hands.length;
		int cardIndex = 0; //card counter
		
		//Calculate the total number of cards, using all of the distributed cards
		//Although a brute force method, ensures integrity of result, especially 
		//when dealing with non-standard sized decks
		int totalDeckCardCount = 0;
		for(int i = 0 ; i < hands.length ; i++){
			totalDeckCardCount += hands[i].length();
		}
		
		//go through the entire count, as calculated
		for(int i = 0 ; i < totalDeckCardCount ; i++){
			int fromHand = i % numberOfHands; //current hand 
			returnDeck.append(safelyGetCardFromHand(hands[fromHand], cardIndex));
			//at boundary of the hands, move to the next card index
			if(fromHand == (numberOfHands - 1)){
				cardIndex++;
			}
		}
		
		return returnDeck.toString();
	}
	
	/**
	 * This helper method will return a card a given index, or a null space '\0' if the index does not exist
	 * 
	 * @param hand - Non-empty string of cards 
	 * @param cardIndex - index of card
	 * @return the card at a given index, empty space otherwise
	 */
	protected static char safelyGetCardFromHand(String hand, int cardIndex){
		char returnCard = '\0';
		if(hand.length() > cardIndex){
			returnCard = hand.charAt(cardIndex);
		}
		return returnCard;
	}

	
	/**
	 * <p> This method will compute the size of each hand by dealing a dummy deck of the given length </p>
	 * 
	 * @param shuffledDeckLength - length of the shuffled deck
	 * @param handSize - number of cards per hand
	 * @return array of hand sizes
	 */
	protected static int [] getHandSizesFromShuffledDeck(int shuffledDeckLength, int handSize){
		char [] dummyDeckOfCards = new char[shuffledDeckLength];
		Arrays.fill(dummyDeckOfCards, 'a');
		String dummyDeck = new String(dummyDeckOfCards);
		String [] hands = dealHands(dummyDeck, handSize);
		
		int [] returnSizes = new int[hands.length];
		for(int i = 0 ; i < hands.length ; i++){
			returnSizes[i] = hands[i].length();
		}
		
		return returnSizes;
	}
	
	/**
	 * This method will deal a deck of cards into a number of hands
	 * 
	 * @param deck - deck to deal
	 * @param handSize - Non-zero positive value
	 * @return Array of decks, which represent the cards dealt to each hand
	 */
	protected static String [] dealHands(String deck, int handSize){
		if(handSize < 1){
			throw new IllegalArgumentException("handSize must be a non-zero positive value");
		}
		char [] cards = deck.toCharArray();
		int numberOfHands = (int) Math.ceil( (double) deck.length() / handSize );
		
		//Create players hands
		StringBuilder [] playersHands = new StringBuilder[numberOfHands];
		
		//Start dealing cards, one card at a time, iterating around the players hands
		for(int i = 0 ; i < cards.length ; i++){
			int toHand = i % numberOfHands;
			if(playersHands[toHand] == null){
				playersHands[toHand] = new StringBuilder();
			}
			playersHands[toHand].append(cards[i]);
		}
		
		String [] returnHands = new String[numberOfHands];
		
		for(int i = 0 ; i < playersHands.length ; i++){
			returnHands[i] = playersHands[i].toString();
		}
		
		return returnHands;
	}
	
	/**
	 * This method will stack hands sequentially, to return a string representation. 
	 * 
	 * @param hands - an array of hands
	 * @return stacked decks
	 */
	protected static String stackHands(String [] hands){
		StringBuilder returnStackedDeck = new StringBuilder();
		for(int i = 0 ; i < hands.length ; i++){
			returnStackedDeck.append(hands[i].toString());
		}
		return returnStackedDeck.toString();
	}
	
	/**
	 * <p> This method will unstack a deck of cards and return an array of the decks for each
	 * respective hand, such that each hand is the size specified in the array provided </p>
	 * 
	 * @param deck - String of shuffled cards 
	 * @param handSizes - non-empty array representing the hand sizes
	 * @return array of hands
	 */ 
	protected static String [] unstackHands(String deck, int [] handSizes){
		String [] returnHands = new String[handSizes.length];
		int totalHandSizeLength = 0;
		for(int i = 0 ; i < handSizes.length ; i++){
			totalHandSizeLength += handSizes[i];
		}
		
		if(deck.length() == totalHandSizeLength){
			int startPoint = 0;
			for(int i = 0 ; i < handSizes.length ; i++){
				returnHands[i] = deck.substring(startPoint, startPoint + handSizes[i]);
				startPoint += handSizes[i];
			}
		}
		//hands stay null if the hand sizes do not match the deck length
		return returnHands;
	}
}
