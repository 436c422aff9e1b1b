/*
 * Holds the fixed picture addresses the app loads as public static arrays of URL strings, plus two
 * string keys in the nested Extra class. IMAGES has five entries, the same number as the category
 * arrays declared after it. The lengths of ANIMALI (12), FIORI (4), PAESAGGI (6), DISNEY (10) and
 * FRUTTA (4) also appear as literal counts in ImageCompleted.finishInsert. That method treats a
 * category as complete when the stored image count reaches its number. Adding or removing an
 * address here therefore needs the matching number changed there. Nothing is computed: every value
 * is fixed when the class loads.
 */
package image.spaccafoto;

/**
 * Stores some static variables ({@link #IMAGES}, {@link #IMAGES})
 * 
 */
public final class Constants {

	/**
	 * Five addresses, the same count as the category arrays declared below.
	 */
	public static final String[] IMAGES = new String[] {
			"https://lh4.googleusercontent.com/-_Cjd1UyhTdE/UKvBiRkrgfI/AAAAAAAAADM/9cnhQQIAi6o/w410-h343-p-k/animali.jpg",
			"https://lh5.googleusercontent.com/-xHlsIROmv1I/UKvJ4a6Uh4I/AAAAAAAAAF0/m1qH37Gq5yo/w254-h237-n-k/fiori.jpg",
			"https://lh4.googleusercontent.com/--SG1KK6vltE/UKvKEAisO0I/AAAAAAAAAHE/oTsa89jc0gI/w341-h302-n-k/paesaggi.jpg",
			"https://lh3.googleusercontent.com/-iLR0qqKvPa0/UKvKRQkyNdI/AAAAAAAAAIw/-szIk7p6cU4/w293-h293-n-k/disney.jpg",
			"https://lh5.googleusercontent.com/-KVU16Tdv5HY/UP2TaKwVw-I/AAAAAAAAAM0/wQnXMshuCvU/s310/frutta.jpg",
			};
	/**
	 * Twelve addresses; ImageCompleted marks the category "animali" complete when a user's stored
	 * image count for it reaches 12.
	 */
	public final static String[] ANIMALI = new String[] {
			"https://lh5.googleusercontent.com/-nJ8KhmzfLhA/UKvJqIHtcOI/AAAAAAAAAEo/f64fKe4ucb8/w282-h282-n-k/cane.jpg",
			"https://lh4.googleusercontent.com/-MQaxWNr7mJM/UKvJm93hO3I/AAAAAAAAAEI/WLBvvvKeVJY/w212-h212-n-k/gatto.jpg",
			"https://lh5.googleusercontent.com/-26LP6LSHGl0/UKvJqghb5iI/AAAAAAAAAEw/aKbS9KgXGNo/w329-h282-n-k/cane2.jpg",
			"https://lh5.googleusercontent.com/-lD4C99ZO7ZM/UKvJr9su67I/AAAAAAAAAE8/v_dnHYbTmuE/w282-h282-n-k/gatto2.jpg",
			"https://lh4.googleusercontent.com/-6dZtWRvcilc/UKvJsmxi-FI/AAAAAAAAAFA/WJ0w4pfvxh8/w302-h302-n-k/cavallo.jpg",
			"https://lh3.googleusercontent.com/-RxpGi0cYKHY/UKvJkOHDyGI/AAAAAAAAADw/ibI2fHYR9pY/w211-h211-n-k/scimmia.jpg",
			"https://lh5.googleusercontent.com/-Xl8GfmbiRaU/UKvN4kAzBvI/AAAAAAAAAJc/56WAM2eeAKk/w302-h302-n-k/leone.jpg",
			"https://lh3.googleusercontent.com/-9BlozCxELEM/UKvJlI2jBZI/AAAAAAAAAD4/YG_ar3MbPRw/w211-h211-n-k/coniglio.jpg",
			"https://lh5.googleusercontent.com/-mDUKpJf1Wdk/UKvJnjDfETI/AAAAAAAAAEQ/FUDQJQbv8U0/w213-h212-n-k/orso.jpg",
			"https://lh6.googleusercontent.com/-DpYe8Qa5ruQ/UKvJpAC-n5I/AAAAAAAAAEg/DCecQMNgi8E/w282-h282-n-k/tigre.jpg",
			"https://lh5.googleusercontent.com/-or3v91HbPWw/UKvJoYCEYzI/AAAAAAAAAEc/8kbSXAwePtM/w213-h212-n-k/panda.jpg",
			"https://lh5.googleusercontent.com/-E4PsZRNszrA/UKvJl_8CJkI/AAAAAAAAAEE/8t3B5ykvnSY/w216-h211-n-k/farfalla.jpg",
	};
	/**
	 * Four addresses, matched by the count of 4 that ImageCompleted checks for "fiori".
	 */
	public final static String[] FIORI = new String[] {
			"https://lh3.googleusercontent.com/-H1WyKEeqxpM/UKvJ1L7njLI/AAAAAAAAAJ4/e6Q5a_Auzrw/s307/fiore.jpg",
			"https://lh4.googleusercontent.com/-YXLm_LVs1BQ/UKvJ167Nd8I/AAAAAAAAAFg/3oacQimAJUk/w212-h212-n-k/fiore3.jpg",
			"https://lh3.googleusercontent.com/--SLT7GBa7Fw/UKvJ2-jYoAI/AAAAAAAAAFo/KFqHLRv74LQ/w213-h212-n-k/fiore2.jpg",
			"https://lh5.googleusercontent.com/-snDJzlvfcb0/UKvJ3b1M8LI/AAAAAAAAAFs/YPeVLOEhZnQ/w213-h212-n-k/fiore4.jpg",
	};
	/**
	 * Six addresses, matched by the count of 6 checked for "paesaggi".
	 */
	public final static String[] PAESAGGI = new String[] {
			"https://lh4.googleusercontent.com/-E28WDOv7U1g/UKvJ-ls28lI/AAAAAAAAAGY/3CKvrgx_cis/w213-h211-n-k/p4.jpg",
			"https://lh4.googleusercontent.com/-vEACWElTLqs/UKvJ-BxsbyI/AAAAAAAAAGQ/Mfx83kAujlc/w212-h211-n-k/p3.jpg",
			"https://lh3.googleusercontent.com/-W8xBQzL0VCM/UKvKAlOF1II/AAAAAAAAAGo/PhKaTuLlCYk/w212-h211-n-k/p6.jpg",
			"https://lh5.googleusercontent.com/-Rp4fq4moqPU/UKvKBwXW_nI/AAAAAAAAAG0/FJJq6qiYzTU/w213-h211-n-k/p7.jpg",
			"https://lh4.googleusercontent.com/-5qgfzi5ZSwQ/UKvKDPmsgLI/AAAAAAAAAI4/M_vN1a4jy5k/w213-h211-n-k/p2.jpg",
			"https://lh5.googleusercontent.com/-Ts-UT7G1Q2o/UKvJ_4dCrZI/AAAAAAAAAGg/HYzdaI9NYE0/w213-h211-n-k/p5.JPG",
	};
	/**
	 * Ten addresses, matched by the count of 10 checked for "disney".
	 */
	public final static String[] DISNEY = new String[] {
			"https://lh3.googleusercontent.com/--p6X9B0PIhs/UKvKLuwpg-I/AAAAAAAAAH0/bkOPjeoOwgA/w213-h211-n-k/d1.jpg",
			"https://lh5.googleusercontent.com/-y0aDCkfZrEE/UKvKKtyv9NI/AAAAAAAAAHw/nHLv8bgltCE/w213-h211-n-k/d4.jpg",
			"https://lh5.googleusercontent.com/-Ca8H5SoeS8Q/UKvKJofvowI/AAAAAAAAAHg/3zbpje-ntww/w212-h211-n-k/d3.jpg",
			"https://lh4.googleusercontent.com/-h9OW7oymEKc/UKvKOyU9BvI/AAAAAAAAAIU/eJGYwP-BFYQ/w294-h293-n-k/d2.jpg",
			"https://lh4.googleusercontent.com/-a_zuY3f8-rM/UKvKIxELStI/AAAAAAAAAKQ/gk22RluSKH4/s307/d5.jpg",
			"https://lh4.googleusercontent.com/-eaXiFZJpUwk/UKvKOHVEkUI/AAAAAAAAAIM/Q8poNhqVHoE/w213-h212-n-k/d7.jpg",
			"https://lh4.googleusercontent.com/-OtI32180szw/UKvKNPxQNhI/AAAAAAAAAIE/2w3Oth3sies/w213-h212-n-k/d6.jpg",
			"https://lh5.googleusercontent.com/-a1y12WD5frM/UKvKPnAPsVI/AAAAAAAAAIc/31dZ78gCr2o/w295-h293-n-k/d9.jpg",
			"https://lh3.googleusercontent.com/-txJoOhL6oeo/UKvKMdBO3fI/AAAAAAAAAH4/Vi_XGt-9hxA/w212-h212-n-k/d8.jpg",
			"https://lh5.googleusercontent.com/-8xExhFrQRsg/UKvKQW3k5UI/AAAAAAAAAIk/gVRQqq1evng/w293-h293-n-k/d10.jpg",
	};
	/**
	 * Four addresses, matched by the count of 4 checked for "frutta".
	 */
	public final static String[] FRUTTA = new String[] {
			"https://lh6.googleusercontent.com/-THue3KgiZbI/UP2TWC99AEI/AAAAAAAAAMc/MXfz4R-HVlo/s267/fr1.jpg",
			"https://lh3.googleusercontent.com/-EmLa6C86kwo/UP2TYgAH8PI/AAAAAAAAAMo/KWOToXmkE_A/s293/fr2.jpg",
			"https://lh3.googleusercontent.com/-E1AkqPLOE74/UP2TUtSQEbI/AAAAAAAAAMY/OkZ__Oi0uf8/s401/fr3.jpg",
			"https://lh5.googleusercontent.com/-daeF_FcXm3w/UP2TXhaZRII/AAAAAAAAAMs/7aBt-r1I3TE/s398/fr4.jpg",
			};
	/**
	 * The private constructor stops instances from being created, so the class is used only
	 * through its static members.
	 */
	private Constants() {

	}

	/**
	 * Holds two fixed key strings. Code that stores a value under one of these keys and code that
	 * reads it must use the same constant, since a changed string would no longer match.
	 */
	public static class Extra {
		public static final String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";
		public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";
	}

}
