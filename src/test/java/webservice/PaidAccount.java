package webservice;

/** Test code alone may make an account paid: it sets the level of an account that the stand-in keeps. */
public class PaidAccount {
	public static void make(WebService service, String email, int level) {
		service.accounts.get(email).level = level;
	}
}
