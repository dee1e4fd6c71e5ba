/*
 * Builds an in-memory catalog of XML script definitions for an Instagram data connector and
 * answers lookups against it. The static initializer fills a two-level Hashtable. The outer level
 * maps an upper-cased profile name to an inner table, and the inner table maps upper-cased file
 * names such as COMMENTS.RSD or GETOAUTHACCESSTOKEN.RSB to the script text. forProfile and
 * getDefault create an instance whose schemas field points at one profile's inner table, and
 * getSchema, hasSchema and getSchemaNames then read that table using upper-cased names. Entries
 * ending in .RSD describe tables and views through attr columns and per-method calls, while
 * entries ending in .RSB describe procedures through input and output elements.
 */
package SelveTro;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Each instance is a lookup view onto one profile's table of scripts. The constructor is private,
 * so the static factories below are the only way callers obtain an instance.
 */
public class InstagramTableSchemas
{
	/**
	 * Keyed by the upper-cased profile name; each value maps upper-cased script file names to XML
	 * text. Only the static initializer puts into it, and it registers just one profile,
	 * Instagram. forProfile hands the inner tables to instances by reference, so every instance
	 * for a profile reads this same Hashtable object.
	 */
	private static Hashtable<String, Hashtable<String, String>> schemasByProfile = new Hashtable<String, Hashtable<String, String>>();

	/**
	 * The JVM finishes this block before any thread can call the static methods. Callers of
	 * forProfile, hasProfile or getDefault therefore never observe a partly filled catalog, even
	 * when the class is first touched from several threads at once.
	 */
	static
	{
		// The profile is stored upper-cased, and forProfile and hasProfile upper-case their
		// argument the same way. So "instagram", "Instagram" and "INSTAGRAM" all reach this entry.
		String profile = "Instagram";
		// Holds every script for the Instagram profile. The names of views and procedures share
		// this single table and are kept apart only by their .RSD or .RSB suffix.
		Hashtable<String, String> schemas1 = new Hashtable<String, String>();
		// The inner table is registered before any entry is added to it. This works because the
		// outer map stores the reference, so every later put into schemas1 is visible through
		// schemasByProfile without a second registration.
		schemasByProfile.put(profile.toUpperCase(), schemas1);
		// One local is reused for all script texts. Each put below stores the String object the
		// local refers to at that moment, so reassigning the local afterwards cannot alter an
		// entry already stored.
		String schema = null;

		/*ACCOUNTCONTACTBUTTONTYPE*/
		schema = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
			 "  <rsb:info title=\"AccountContactButtonType\"" +
			 "     desc=\""+"It returns the number of taps on the DIRECTION, CALLs and EMAILs button during the selected time period. For this view, the Metric Type is total_value and Breakdown(dimension) is contact_button_type. Requires the instagram_basic and instagram_manage_insights scopes."+"\" >" +
			 "    <attr name=\"InstagramBusinessAccountId\"      xs:type=\"string\"" +
			 "                                                                                                  desc=\"The unique identifier for the Instagram business account Id.\"/>" +
			 "    <attr name=\"Metric\"                          xs:type=\"string\"     values=\"profile_links_taps\"        other:default=\"profile_links_taps\"                        desc=\"Metric Type. Default value is profile_links_taps.\"/>" +
			 "    <attr name=\"DIRECTION\"                       xs:type=\"int\"        other:internalName=\"DIRECTION\"                                                               desc=\"Number of taps on DIRECTION button.\"/>" +
			 "    <attr name=\"CALL\"                            xs:type=\"int\"        other:internalName=\"CALL\"                                                                    desc=\"Number of taps on Calls button.\"/>" +
			 "    <attr name=\"EMAIL\"                           xs:type=\"int\"        other:internalName=\"EMAIL\"                                                                   desc=\"Number of taps on Emails button.\"/>" +
			 "    " +
			 "    <input name=\"FromDateTime\"                   xs:type=\"datetime\"   other:isFilter=\"true\"   other:filterName=\"since\"          other:tounix=\"true\"                description=\"The earliest time for insight data to have been collected.\"/>" +
			 "    <input name=\"ToDateTime\"                     xs:type=\"datetime\"   other:isFilter=\"true\"   other:filterName=\"until\"          other:tounix=\"true\"                description=\"The latest time for insight data to have been collected.\"/>" +
			 "  </rsb:info>" +
			 "  <rsb:set attr=\"xpath\"                 value=\"/json/data\"/>" +
			 "  <rsb:set attr=\"insight\"               value=\"true\"/>" +
			 "  <rsb:set attr=\"hasMetricAndBreakdown\" value=\"true\"/>" +
			 "  <rsb:script method=\"GET\">" +
			 "    <rsb:call  op=\"instagramadoSelect\">" +
			 "      <rsb:push/>" +
			 "    </rsb:call>" +
			 "  </rsb:script>  " +
			 "  </rsb:script>"; 
		// The literal is already upper case, so toUpperCase returns the same text; the call keeps
		// every stored key under the same rule that getSchema applies to lookups. The script above
		// declares a view keyed by the business account id. Its Metric column accepts only
		// profile_links_taps, which is also its default, and its three int columns DIRECTION, CALL
		// and EMAIL carry internal names equal to their column names.
		String key = "ACCOUNTCONTACTBUTTONTYPE.RSD".toUpperCase();
		// Hashtable.put replaces any earlier value under the same key, so registering a second
		// script under an existing key would keep only the later text. In the script just stored,
		// FromDateTime and ToDateTime are input elements marked as filters named since and until,
		// with tounix set. Its GET branch sets xpath to /json/data and sets insight and
		// hasMetricAndBreakdown to true before calling instagramadoSelect.
		schemas1.put(key, schema);

		// Resetting the local leaves the stored text untouched, because the table holds its own
		// reference to the immutable String. The next script is the followers view. Its Metric
		// accepts follows_and_unfollows or reach and defaults to follows_and_unfollows. Its
		// Follower and Nonfollower int columns read the internal names FOLLOWER and NON_FOLLOWER.
		schema = "";

		/*ACCOUNTFOLLOWERSNONFOLLOWERS*/
		schema = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
			 "  <rsb:info title=\"AccountFollowersNonfollowers\"" +
			 "     desc=\""+"The number of accounts that followed and the number of accounts that unfollowed or stopped using Instagram during the selected time period. For this view, the Metric Type is total_value and Breakdown(dimension) is follow_type. Requires the instagram_basic and instagram_manage_insights scopes."+"\" >" +
			 "    <attr name=\"InstagramBusinessAccountId\"          xs:type=\"string\"" +
			 "                                                                                    desc=\"The unique identifier for the Instagram business account Id.\"/>" +
			 "    <attr name=\"Metric\"                              xs:type=\"string\"     values=\"follows_and_unfollows,reach\"    other:default=\"follows_and_unfollows\"  desc=\"Metric Type. Default value is follows_and_unfollows.\"/>" +
			 "    <attr name=\"Follower\"                            xs:type=\"int\"                          other:internalName=\"FOLLOWER\"                                desc=\"The number of accounts that followed the Instagram business account\"/>" +
			 "    <attr name=\"Nonfollower\"                         xs:type=\"int\"                          other:internalName=\"NON_FOLLOWER\"                            desc=\"The number of accounts that unfollowed the Instagram business account\"/>" +
			 "    <input name=\"FromDateTime\"                       xs:type=\"datetime\"   other:isFilter=\"true\" other:filterName=\"since\"          other:tounix=\"true\"    description=\"The earliest time for insight data to have been collected.\"/>" +
			 "    <input name=\"ToDateTime\"                         xs:type=\"datetime\"   other:isFilter=\"true\" other:filterName=\"until\"          other:tounix=\"true\"    description=\"The latest time for insight data to have been collected.\"/>" +
			 "  </rsb:info>" +
			 "  <rsb:set attr=\"xpath\"                 value=\"/json/data\"/>" +
			 "  <rsb:set attr=\"insight\"               value=\"true\"/>" +
			 "  <rsb:set attr=\"hasMetricAndBreakdown" + "\" value=\"true\"/>" +
			 "  <rsb:script method=\"GET\">" +
			 "    <rsb:call  op=\"instagramadoSelect\">" +
			 "      <rsb:push/>" +
			 "    </rsb:call>" +
			 "  </rsb:script>  " +
			 "  </rsb:script>"; 
		// The followers view uses the same select wiring as the contact-button view: xpath
		// /json/data, insight and hasMetricAndBreakdown set to true, then instagramadoSelect for
		// GET. The attribute name is written as two literals joined with +, and Java concatenates
		// constant literals at compile time, so the stored text reads hasMetricAndBreakdown
		// exactly as in the other views.
		key = "ACCOUNTFOLLOWERSNONFOLLOWERS.RSD".toUpperCase();
		// The view is stored under ACCOUNTFOLLOWERSNONFOLLOWERS.RSD. getSchema only finds it when
		// the caller supplies the .rsd suffix in any casing, for example
		// "AccountFollowersNonfollowers.rsd".
		schemas1.put(key, schema);

		// The next view, AccountInsights, has no Metric column. Each metric is its own integer
		// column, and both its internalName and its internalFilterName are the snake_case field;
		// for example, ProfileViews reads profile_views. Period is a column as well as a filter
		// named period, and it sits alongside the since and until date inputs.
		schema = "";

		/*ACCOUNTINSIGHTS*/
		schema = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
			 "  <rsb:info title=\"AccountInsights\" description=\"" + "Allows you to get insights for an Instagram business account. Requires the instagram_basic and instagram_manage_insights scopes." + "\">" +
			 "    <attr name=\"InstagramBusinessAccountId\" xs:type=\"string\"    other:internalName=\"instagrambusinessaccountid\"                                                 description=\"The unique identifier of the Instagram business account Id.\"/>" +
			 "    <attr name=\"EndTime\"                    xs:type=\"Date\"      other:internalName=\"end_time\"                                                                   description=\"The most recent date this insight data is relevant for.\"/>" +
			 "    <attr name=\"Impressions\"                xs:type=\"integer\"   other:internalName=\"impressions\"            other:internalFilterName=\"impressions\"              description=\"Total number of times this profile has been seen.\"/>" +
			 "    <attr name=\"Reach\"                      xs:type=\"integer\"   other:internalName=\"reach\"                  other:internalFilterName=\"reach\"                    description=\"Total number of unique accounts that have seen this profile.\"/>" +
			 "    <attr name=\"ProfileViews\"               xs:type=\"integer\"   other:internalName=\"profile_views\"          other:internalFilterName=\"profile_views\"            description=\"Total number of unique accounts that have viewed this profile within the specified period.\"/>" +
			 "    <attr name=\"FollowerCount\"              xs:type=\"integer\"   other:internalName=\"follower_count\"         other:internalFilterName=\"follower_count\"           description=\"Total number of unique accounts following this profile.\"/>" +
			 "    <attr name=\"EmailContacts\"              xs:type=\"integer\"   other:internalName=\"email_contacts\"         other:internalFilterName=\"email_contacts\"           description=\"Total number of taps on the email link in this profile.\"/>" +
			 "    <attr name=\"PhoneCallClicks" + "\"            xs:type=\"integer\"   other:internalName=\"phone_call_clicks\"      other:internalFilterName=\"phone_call_clicks\"        description=\"Total number of taps on the call link in this profile.\"/>" +
			 "    <attr name=\"TextMessageClicks\"          xs:type=\"integer\"   other:internalName=\"text_message_clicks\"    other:internalFilterName=\"text_message_clicks\"      description=\"Total number of taps on the text message link in this profile.\"/>" +
			 "    <attr name=\"GetDirectionsClicks\"        xs:type=\"integer\"   other:internalName=\"get_directions_clicks\"  other:internalFilterName=\"get_directions_clicks\"    description=\"Total number of taps on the directions link in this profile.\"/>" +
			 "    <attr name=\"Websiteclicks\"              xs:type=\"integer\"   other:internalName=\"website_clicks\"         other:internalFilterName=\"website_clicks\"           description=\"Total number of taps on the website link in this profile.\"/>" +
			 "    <attr name=\"Period\"                     xs:type=\"string\"    other:internalName=\"period\"                 other:isFilter=\"true\" other:filterName=\"period\"     description=\"The period for the insight. This controls how rows will be broken up (by day, week, 28 days, or lifetime). This must always be specified.\" />" +
			 "    <input name=\"FromDateTime\"              xs:type=\"datetime\"  other:isFilter=\"true\" other:filterName=\"since\" other:tounix=\"true\"                              description=\"The earliest time for insight data to have been collected.\"/>" +
			 "    <input name=\"ToDateTime\"                xs:type=\"datetime\"  other:isFilter=\"true\" other:filterName=\"until\" other:tounix=\"true\"                              description=\"The latest time for insight data to have been collected.\"/>" +
			 "  </rsb:info>" +
			 "  " +
			 "  <rsb:set attr=\"xpath\"             value=\"/json/data\"/>" +
			 "  <rsb:set attr=\"insight\"           value=\"true\"/>" +
			 "  <rsb:set attr=\"hasAccountInsight\" value=\"true\"/>" +
			 "  <rsb:script method='GET'>" +
			 "    <rsb:call op=\"instagramad" +
			 "oSelect\">" +
			 "      <rsb:push/>" +
			 "    </rsb:call>" +
			 "  </rsb:script>" +
			 "</rsb:script>"; 
		// The account-insights script sets hasAccountInsight instead of hasMetricAndBreakdown. Its
		// op name is split across two lines as "instagramad" + "oSelect", which compile-time
		// concatenation joins into instagramadoSelect, the same op the other views call.
		key = "ACCOUNTINSIGHTS.RSD".toUpperCase();
		// In this view, EndTime is declared with xs:type Date and reads end_time, and
		// InstagramBusinessAccountId reads instagrambusinessaccountid. The metric-and-breakdown
		// views before it give the account id column no internalName.
		schemas1.put(key, schema);

		// AccountMediaProductType has the same shape as the contact-button view. Its Metric values
		// are limited to reach, total_interactions, likes, comments, saves and shares, with reach
		// as the default. It has two int columns, POST and IGTV, each named internally after
		// itself.
		schema = "";

		/*ACCOUNTMEDIAPRODUCTTYPE*/
		schema = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
			 "  <rsb:info title=\"AccountMediaProductType\"" +
			 "     desc=\""+"It returns the number of POSTs and IGTVs during the selected time period. For this view, the Metric Type is total_value and Breakdown(dimension) is media_product_type. Requires the instagram_basic and instagram_manage_insights scopes."+"\" >" +
			 "    <attr name=\"InstagramBusinessAccountId\"      xs:type=\"string\"" +
			 "                                                                                                  desc=\"The unique identifier for the Instagram business account Id.\"/>" +
			 "    <attr name=\"Metric\"                          xs:type=\"string\"     values=\"reach,total_interactions,likes,comments,saves,shares\"    other:default=\"reach\"       desc=\"Metric Type. Default value is reach.\"/>" +
			 "    <attr name=\"POST\"                            xs:type=\"int\"        other:internalName=\"POST\"                                                                    desc=\"Number of POSTs.\"/>" +
			 "    <attr name=\"IGTV\"                            xs:type=\"int\"        other:internalName=\"IGTV\"                                                                    desc=\"Number of IGTVs.\"/>" +
			 "    " +
			 "    <input name=\"FromDateTime\"                   xs:type=\"datetime\"   other:isFilter=\"true\" other:filterName=\"since\"          other:tounix=\"true\"                  description=\"The earliest time for insight data to have been collected.\"/>" +
			 "    <input name=\"ToDateTime\"                     xs:type=\"datetime\"   other:isFilter=\"true\" other:filterName=\"until\"          other:tounix=\"true\"                  description=\"The latest time for insight data to have been collected.\"/>" +
			 "  </rsb:info>" +
			 "  <rsb:set attr=\"xpath\"                 value=\"/json/data\"/>" +
			 "  <rsb:set attr=\"insight\"               value=\"true\"/>" +
			 "  <rsb:set attr=\"hasMetricAndBreakdown\" value=\"true\"/>" +
			 "  <rsb:script method=\"GET\">" +
			 "    <rsb:call  op=\"instagramadoSelect\">" +
			 "      <rsb:push/>" +
			 "    </rsb:call>" +
			 "  </rsb:script>  " +
			 "  </rsb:script>";
		// The view is registered under ACCOUNTMEDIAPRODUCTTYPE.RSD. For example,
		// getSchema("AccountMediaProductType.rsd") upper-cases to this key and returns the script,
		// while getSchema("AccountMediaProductType") without the suffix returns null.
		key = "ACCOUNTMEDIAPRODUCTTYPE.RSD".toUpperCase();
		schemas1.put(key, schema);

		// The three time-series views that follow share one column set: the account id, a Metric
		// with a default but no values list, EndTime and Value, plus the since and until inputs.
		// They differ only in title, description text and the default metric.
		schema = "";

		/*ACCOUNTTIMESERIESFOLLOWTYPE*/
		schema = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
			 "  <rsb:info title=\"AccountTimeSeriesFollowType\"" +
			 "     desc=\""+"It returns the metric endtime and the value. For this view, the Metric type is time_series and breakdown is follow_type. Requires the instagram_basic and instagram_manage_insights scopes."+"\">" +
			 "    <attr name=\"InstagramBusinessAccountId\"     xs:type=\"string\"" +
			 "                                                                                                                desc=\"The unique identifier for the Instagram business account Id.\"/>" +
			 "    <attr name=\"Metric\"                         xs:type=\"string\"     other:default=\"reach\"                                                                                      desc=\"Metric Type. The supported Metric types are reach, impressions, website_clicks, profile_views. The default metric type is reach.\"/>" +
			 "    <attr name=\"EndTime\"                        xs:type=\"datetime\"                                                                                                              desc=\"End time.\"/>" +
			 "    <attr name=\"Value\"                          xs:type=\"integer\"                                                                                                               desc=\"Total values of the metrics.\"/>" +
			 "    " +
			 "    <input name=\"FromDateTime\"                  xs:type=\"datetime\"   other:isFilter=\"true\" other:filterName=\"since\"          other:tounix=\"true\"                                description=\"The earliest time for insight data to have been collected.\"/>" +
			 "    <input name=\"ToDateTime\"                    xs:type=\"datetime\"   other:isFilter=\"true\" other:filterName=\"until\"          other:tounix=\"true\"                                description=\"The latest time for insight data to have been collected.\"/>" +
			 "  </rsb:info>" +
			 "  <rsb:set attr=\"xpath\"                 value=\"/json/data\"/>" +
			 "  <rsb:set attr=\"insight\"               value=\"true\"/>" +
			 "  <rsb:set attr=\"hasMetricAndBreakdown" + "\" value=\"true\"/>" +
			 "  <rsb:script method=\"GET\">" +
			 "    <rsb:call  op=\"instagramadoSelect\">" +
			 "      <rsb:push/>" +
			 "    </rsb:call>" +
			 "  </rsb:script>  " +
			 "  </rsb:script>"; 
		// Metric in this view carries no values attribute, so the supported metric names appear
		// only in its description. The total-value views above, by contrast, restrict Metric
		// through a values list.
		key = "ACCOUNTTIMESERIESFOLLOWTYPE.RSD".toUpperCase();
		// The time-series view is stored under ACCOUNTTIMESERIESFOLLOWTYPE.RSD. Like every entry
		// in this block, it lives in the shared schemas1 table that all Instagram instances read.
		schemas1.put(key, schema);

		// The media-product-type time series repeats the follow-type script apart from its title
		// and its description of the breakdown. It also defaults Metric to reach.
		schema = "";

		/*ACCOUNTTIMESERIESMEDIAPRODUCTTYPE*/
		schema = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
			 "  <rsb:info title=\"AccountTimeSeriesMediaProductType\"" +
			 "     desc=\""+"It returns the metric endtime and the value. For this view, the Metric type is time_series and breakdown is media_product_type. Requires the instagram_basic and instagram_manage_insights scopes."+"\">" +
			 "    <attr name=\"InstagramBusinessAccountId\"     xs:type=\"string\"" +
			 "                                                                                                    desc=\"The unique identifier for the Instagram business account Id.\"/>" +
			 "    <attr name=\"Metric\"                         xs:type=\"string\"     other:default=\"reach\"                                                                          desc=\"Metric Type. The supported Metric types are reach, impressions website_clicks, profile_views. The default metric type is reach.\"/>" +
			 "    <attr name=\"EndTime\"                        xs:type=\"datetime\"                                                                                                  desc=\"End time.\"/>" +
			 "    <attr name=\"Value\"                          xs:type=\"integer\"                                                                                                   desc=\"Total values of the metrics.\"/>" +
			 "    " +
			 "    <input name=\"FromDateTime\"                  xs:type=\"datetime\"   other:isFilter=\"true\" other:filterName=\"since\"          other:tounix=\"true\"                    description=\"The earliest time for insight data to have been collected.\"/>" +
			 "    <input name=\"ToDateTime\"                    xs:type=\"datetime\"   other:isFilter=\"true\" other:filterName=\"until\"          other:tounix=\"true\"                    description=\"The latest time for insight data to have been collected.\"/>" +
			 "  </rsb:info>" +
			 "  <rsb:set attr=\"xpath\"                 value=\"/json/data\"/>" +
			 "  <rsb:set attr=\"insight\"               value=\"true\"/>" +
			 "  <rsb:set attr=\"hasMetricAndBreakdown\" value=\"true\"/>" +
			 "  <rsb:script method=\"GET\">" +
			 "    <rsb:call  op=\"instagramadoSelect\">" +
			 "      <rsb:push/>" +
			 "    </rsb:call>" +
			 "  </rsb:script>  " +
			 "  </rsb:script>"; 
		// getSchemaNames returns this key in exactly this upper-case form,
		// ACCOUNTTIMESERIESMEDIAPRODUCTTYPE.RSD, because that is the form in which the key is
		// stored.
		key = "ACCOUNTTIMESERIESMEDIAPRODUCTTYPE.RSD".toUpperCase();
		schemas1.put(key, schema);

		// AccountTimeSeriesWithoutBreakdown defaults Metric to impressions and describes no
		// breakdown. It still sets hasMetricAndBreakdown to true, so its GET call carries the same
		// flags as the breakdown views.
		schema = "";

		/*ACCOUNTTIMESERIESWITHOUTBREAKDOWN*/
		schema = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
			 "  <rsb:info title=\"AccountTimeSeriesWithoutBreakdown\"" +
			 "     desc=\""+"It returns the metric endtime and the value. For this view, the Metric type is time_series. Requires the instagram_basic and instagram_manage_insights scopes."+"\">" +
			 "    <attr name=\"InstagramBusinessAccountId\"     xs:type=\"string\"" +
			 "                                                                                                                desc=\"The unique identifier for the Instagram business account Id.\"/>" +
			 "    <attr name=\"Metric\"                         xs:type=\"string\"     other:default=\"impressions\"                                                                                desc=\"Metric Type. The supported Metric types are impressions, website_clicks, profile_views, reach. The default metric type is impressions.\"/>" +
			 "    <attr name=\"EndTime\"                        xs:type=\"datetime\"                                                                                                              desc=\"End time.\"/>" +
			 "    <attr name=\"Value\"                          xs:type=\"integer\"                                                                                                               desc=\"Total values of the metrics.\"/>" +
			 "    " +
			 "    <input name=\"FromDateTime\"                  xs:type=\"datetime\"   other:isFilter=\"true\" other:filterName=\"since\"          other:tounix=\"true\"                                description=\"The earliest time for insight data to have been collected.\"/>" +
			 "    <input name=\"ToDateTime\"                    xs:type=\"datetime\"   other:isFilter=\"true\" other:filterName=\"until\"          other:tounix=\"true\"                                description=\"The latest time for insight data to have been collected.\"/>" +
			 "  </rsb:info>" +
			 "  <rsb:set attr=\"xpath\"                 value=\"/json/data\"/>" +
			 "  <rsb:set attr=\"insight\"               value=\"true\"/>" +
			 "  <rsb:set attr=\"hasMetricAndBreakdown" + "\" value=\"true\"/>" +
			 "  <rsb:script method=\"GET\">" +
			 "    <rsb:call  op=\"instagramadoSelect\">" +
			 "      <rsb:push/>" +
			 "    </rsb:call>" +
			 "  </rsb:script>  " +
			 "  </rsb:script>"; 
		key = "ACCOUNTTIMESERIESWITHOUTBREAKDOWN.RSD".toUpperCase();
		schemas1.put(key, schema);

		// AccountWithoutBreakdown returns a single TotalValue int column next to Metric. Metric
		// defaults to impressions, and its description lists the accepted metric names, since no
		// values attribute restricts them.
		schema = "";

		/*ACCOUNTWITHOUTBREAKDOWN*/
		schema = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
			 "  <rsb:info title=\"AccountWithoutBreakdown\"" +
			 "     desc=\""+"It returns the total values of the metric type in Instagram. For eg, if the metric type is impressions, it will return the number of times your posts, stories, reels, videos and live videos were on screen, including in ads. For this view, the Metric Type is total_value. Requires the instagram_basic and instagram_manage_insights scopes."+"\">" +
			 "    <attr name=\"InstagramBusinessAccountId\"      xs:type=\"string\"" +
			 "                                                                                                                desc=\"The unique identifier for the Instagram business account Id.\"/>" +
			 "    <attr name=\"TotalValue\"                      xs:type=\"int\"" +
			 "                                                                                                                   desc=\"Total values of the metrics.\"/>" +
			 "    <attr name=\"Metric\"                          xs:type=\"string\"     other:default=\"impressions\"                                                                                desc=\"Metric Type. The supported Metric types are impressions, accounts_engaged, replies, website_clicks, profile_views, total_interactions, reach, likes, comments, saves, shares, follows_and_unfollows, profile_links_taps. The default metric type is impressions.\"/>" +
			 "    " +
			 "    <input name=\"FromDateTime\"                   xs:type=\"datetime\"   other:isFilter=\"true\" other:filterName=\"since\"          other:tounix=\"true\"                                description=\"The earliest time for insight data to have been collected.\"/>" +
			 "    <input name=\"ToDateTime\"                     xs:type=\"datetime\"   other:isFilter=\"true\" other:filterName=\"until\"          other:tounix=\"true\"                                description=\"The latest time for insight data to have been collected.\"/>" +
			 "  </rsb:info>" +
			 "  <rsb:set attr=\"xpath\"                 value=\"/json/data\"/>" +
			 "  <rsb:set attr=\"insight\"               value=\"true\"/>" +
			 "  <rsb:set attr=\"hasMetricAndBreakdown\" value=\"true\"/>" +
			 "  <rsb:script method=\"GET\">" +
			 "    <rsb:call  op=\"instagramadoSelect\">" +
			 "      <rsb:push/>" +
			 "    </rsb:call>" +
			 "  </rsb:script>  " +
			 "  </rsb:script>"; 
		// Like the other account views, this one takes its date range from FromDateTime and
		// ToDateTime. These are declared as input elements rather than attr columns, each marked
		// as a filter with tounix set.
		key = "ACCOUNTWITHOUTBREAKDOWN.RSD".toUpperCase();
		schemas1.put(key, schema);

		// AudienceInsights opens with a bare rsb:script tag, without the namespace declaration on
		// the views above, and declares no date inputs. It sets hasAudienceInsight where the
		// metric views set hasMetricAndBreakdown.
		schema = "";

		/*AUDIENCEINSIGHTS*/
		schema = "<rsb:script>" +
			 "  <rsb:info title=\"AudienceInsights\"" +
			 "       desc=\""+
			 "Retrieve audience insights for an Instagram business account."
			 +"\" >" +
			 "    <attr   name=\"InstagramBusinessAccountId\" xs:type=\"string\"" +
			 "                                          desc=\"The unique identifier for the Instagram business account Id.\"/>" +
			 "    <attr   name=\"AudienceType\"               xs:type=\"string\"" +
			 "                                          desc=\"The type of audience.\"/>" +
			 "    <attr   name=\"AudienceGroup\"              xs:type=\"string\"" +
			 "                                          desc=\"The audience group.\"/>" +
			 "    <attr   name=\"TotalAudience\"              xs:type=\"integer\"" +
			 "                                         desc=\"The total number of audience members.\"/>" +
			 "    <attr   name=\"Description\"                xs:type=\"string\"       other:internalName=\"description\"   desc=\"The total number of the followers for this profile who were online during the specified period.\"/>" +
			 "  </rsb:info>" +
			 "  <rsb:set attr=\"xpath\"              value=\"/json/data\"/>" +
			 "  <rsb:set attr=\"insight\"            value=\"true\"/>" +
			 "  <rsb:set attr=\"hasAudienceInsight\" value=\"true\"/>" +
			 "  " +
			 "  <rsb:script method=\"GET\">" +
			 "    <rsb:call  op=\"instagramadoSelect\">" +
			 "      <rsb:push/>" +
			 "    </rsb:call>" +
			 "  </rsb:script>  " +
			 "  </rsb:script>"; 
		// In the audience script, only the Description column names an internal field.
		// AudienceType, AudienceGroup and TotalAudience declare types and descriptions only.
		key = "AUDIENCEINSIGHTS.RSD".toUpperCase();
		schemas1.put(key, schema);

		// Comments is the first writable table here. Id is the read-only key, Text is required and
		// insertable, and MediaId is required. The remaining columns are read-only, mapped from
		// the fields named in internalName; for example, Likes reads like_count even though it is
		// typed string.
		schema = "";

		/*COMMENTS*/
		schema = "<rsb:script>" +
			 "   <rsb:info title=\"Comments\" desc=\""+"Create, delete, and query Comments on a media object. Requires the instagram_basic and instagram_manage_comments scopes."+"\">" +
			 "     <attr   name=\"Id\"                           xs:type=\"string\"     key=\"true\"   readonly=\"true\"    other:internalName=\"id\"           other:internalFilterName=\"id\"           desc=\"The unique identifier for the comment.\"                                                                                                   " +
			 "/>" +
			 "     <attr   name=\"Text\"                         xs:type=\"string\"                  readonly=\"false\"   other:internalName=\"text\"         other:internalFilterName=\"text\"         desc=\"The text of the comment.\"                                       required=\"true\"                                 other:insertable=\"true\"   " +
			 "/>" +
			 "     <attr   name=\"MediaId\"                      xs:type=\"string\"                  readonly=\"false\"   other:internalName=\"media_id\"     other:internalFilterName=\"media\"        desc=\"The unique identifier for the media.\"                           required=\"true\"                                                           " +
			 "/>" +
			 "     <attr   name=\"Created\"                      xs:type=\"datetime\"                readonly=\"true\"    other:internalName=\"timestamp\"    other:internalFilterName=\"timestamp\"    desc=\"The time when the media was created.\"                                                                                                     " +
			 "/>" +
			 "     <attr   name=\"UserId\"                       xs:type=\"string\"                  readonly=\"true\"    other:internalName=\"user_id\"      other:internalFilterName=\"user\"         desc=\"The unique identifier for the user.\"                                                                                                      " +
			 "/>" +
			 "     <attr   name=\"Username\"                     xs:type=\"string\"                  readonly=\"true\"    other:internalName=\"username\"     other:internalFilterName=\"username\"     desc=\"The username for the user.\"                                                                                                               " +
			 "/>" +
			 "     <attr   name=\"Likes\"                        xs:type=\"string\"                  readonly=\"true\"    other:internalName=\"like_count\"   other:internalFilterName=\"like_count\"   desc=\"The number of likes.\"                                                                                                                     " +
			 "/>" +
			 "     <attr   name=\"Hidden\"                       xs:type=\"boolean\"                 readonly=\"true\"    other:internalName=\"hidden\"       other:internalFilterName=\"hidden\"       desc=\"The boolean that shows if the comment is hidden.\"                                                                                         " +
			 "/>" +
			 "     <attr   name=\"InstagramBusinessAccountId\"   xs:type=\"string\"                  readonly=\"true\"                                                                              desc=\"The unique identifier for the Instagram business account Id.\"                     other:mirrortooutput=\"true\"                             " +
			 "/>" +
			 "   </rsb:info>" +
			 "   <rsb:set attr=\"xpath\" value=\"/json/data\" />" +
			 "   <rsb:script method=\"GET\">" +
			 "     <rsb:call op=\"instagramadoSelect\">" +
			 "       <rsb:push />" +
			 "     </rsb:call>" +
			 "   </rsb:script>" +
			 "   <rsb:script method=\"DELETE\">" +
			 "     <rsb:call op=\"instagramadoDelete\">" +
			 "       <rsb:push />" +
			 "     </rsb:call>" +
			 "   </rsb:script>" +
			 "   <rsb:script method=\"POST\">" +
			 "     <rsb:call op=\"instagramadoInsert\">" +
			 "       <rsb:push />" +
			 "     </rsb:call>" +
			 "   </rsb:script>" +
			 "   <rsb:script method=\"MERGE\">" +
			 "     <rsb:call op=\"instagramadoUpdate\">" +
			 "       <rsb:push />" +
			 "     </rsb:call>" +
			 "   </rsb:script>" +
			 " </rsb:script>"; 
		// The Comments script branches on request method: GET calls instagramadoSelect, DELETE
		// calls instagramadoDelete, POST calls instagramadoInsert and MERGE calls
		// instagramadoUpdate, and each branch pushes its result. InstagramBusinessAccountId has no
		// internal name and is marked mirrortooutput.
		key = "COMMENTS.RSD".toUpperCase();
		// Several columns in the script just stored use different internal and filter names.
		// MediaId reads media_id but filters as media, and UserId reads user_id but filters as
		// user.
		schemas1.put(key, schema);

		// IGMedia sets xpath to /json rather than /json/data, and every column in it is read-only.
		// Like Pages and Permissions, it spells the mapping attribute as other:internalname.
		schema = "";

		/*IGMEDIA*/
		schema = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
			 "   <rsb:info title=\"IGMedia\" description=\"This View Represents an Instagram Photo, Video, Story, Album, or IGTV media.\">" +
			 "     <attr   name=\"Id\"                           xs:type=\"string\"     readonly=\"true\"   key=\"true\"   other:internalname=\"id\"                   other:internalFilterName=\"id\"                   desc=\"Media ID.\"                                                                                               " +
			 "/>" +
			 "     <attr   name=\"IGId\"                         xs:type=\"string\"     readonly=\"true\"                other:internalname=\"ig_id\"                other:internalFilterName=\"ig_id\"                desc=\"Instagram media ID.\"                                                                                     " +
			 "/>" +
			 "     <attr   name=\"Caption\"                      xs:type=\"string\"     readonly=\"true\"                other:internalname=\"caption\"              other:internalFilterName=\"caption\"              desc=\"Caption for the IGMedia.\"                                                                                " +
			 "/>" +
			 "     <attr   name=\"CommentsCount\"                xs:type=\"integer\"    readonly=\"true\"                other:internalname=\"comments_count\"       other:internalFilterName=\"comments_count\"       desc=\"Count of comments on the media.\"                                                                         " +
			 "/>" +
			 "     <attr   name=\"IsCommentEnabled\"             xs:type=\"boolean\"    readonly=\"true\"                other:internalname=\"is_comment_enabled\"   other:internalFilterName=\"is_comment_enabled\"   desc=\"Indicates if comments are enabled or disabled. Excludes album children.\"                                 " +
			 "/>" +
			 "     <attr   name=\"LikeCount\"                    xs:type=\"integer\"    readonly=\"true\"                other:internalname=\"like_count\"           other:internalFilterName=\"like_count\"           desc=\"Count of likes on the media.\"                                                                            " +
			 "/>" +
			 "     <attr   name=\"MediaProductType\"             xs:type=\"string\"     readonly=\"true\"                other:internalname=\"media_product_type\"   other:internalFilterName=\"media_product_type\"   desc=\"Surface where the media is published.\"                                                                   " +
			 "/>" +
			 "     <attr   name=\"MediaType\"                    xs:type=\"string\"     readonly=\"true\"                other:internalname=\"media_type\"           other:internalFilterName=\"media_type\"           desc=\"Media type.\"                                                                                             " +
			 "/>" +
			 "     <attr   name=\"MediaUrl\"                     xs:type=\"string\"     readonly=\"true\"                other:internalname=\"media_url\"            other:internalFilterName=\"media_url\"            desc=\"Media URL.\"                                                                                              " +
			 "/>" +
			 "     <attr   name=\"Owner\"                        xs:type=\"string\"     readonly=\"true\"                other:internalname=\"owner_id\"             other:internalFilterName=\"owner\"                desc=\"ID of Instagram user who created the media.\"                                                             " +
			 "/>" +
			 "     <attr   name=\"PermanentURL\"                 xs:type=\"string\"     readonly=\"true\"                other:internalname=\"permalink\"            other:internalFilterName=\"permalink\"            desc=\"Permanent URL to the media.\"                                                                             " +
			 "/>" +
			 "     <attr   name=\"ShortCode\"                    xs:type=\"string\"     readonly=\"true\"                other:internalname=\"shortcode\"            other:internalFilterName=\"shortcode\"            desc=\"Shortcode to the media.\"                                                                                 " +
			 "/>" +
			 "     <attr   name=\"" + "ThumbnailUrl\"                 xs:type=\"string\"     readonly=\"true\"                other:internalname=\"thumbnail_url\"        other:internalFilterName=\"thumbnail_url\"        desc=\"Media thumbnail URL.\"                                                                                    " +
			 "/>" +
			 "     <attr   name=\"Timestamp\"                    xs:type=\"datetime\"   readonly=\"true\"                other:internalname=\"timestamp\"            other:internalFilterName=\"timestamp\"            desc=\"ISO 8601 formatted creation date in UTC.\"                                                                " +
			 "/>" +
			 "     <attr   name=\"Username\"                     xs:type=\"string\"     readonly=\"true\"                other:internalname=\"username\"             other:internalFilterName=\"username\"             desc=\"Username of user who created the media.\"                                                                 " +
			 "/>" +
			 "     <attr   name=\"InstagramBusinessAccountId\"   xs:type=\"string\"     readonly=\"true\"                                                                                                          desc=\"The unique identifier for the Instagram business account Id.\"              other:mirrortooutput=\"true\"   " +
			 "/>" +
			 "   </rsb:info>" +
			 "   <rsb:set attr=\"xpath\" value=\"/json\" />" +
			 "   <rsb:script method=\"GET\">" +
			 "     <rsb:call op=\"instagramadoSelect\">" +
			 "       <rsb:push />" +
			 "     </rsb:call>" +
			 "   </rsb:script>" +
			 " </rsb:script>"; 
		// Owner reads owner_id but filters as owner. ThumbnailUrl's name is assembled from two
		// joined literals that compile into a single attribute value.
		key = "IGMEDIA.RSD".toUpperCase();
		schemas1.put(key, schema);

		// InstagramBusinessProfile also uses xpath /json. Its key, InstagramBusinessAccountId,
		// reads the id field. The \t escapes spliced into the FullName and FollowersCount
		// attributes are tab characters, which only add whitespace between XML attributes.
		schema = "";

		/*INSTAGRAMBUSINESSPROFILE*/
		schema = "<rsb:script>" +
			 "  <rsb:info title=\"InstagramBusinessProfile\"" +
			 "  desc=\""+
			 "Get information about the Instagram Business account. Requires the instagram_basic scope, business_management, manage_pages ."
			 +"\" >" +
			 "    <attr   name=\"InstagramBusinessAccountId\"   xs:type=\"string\"    other:internalName=\"id\"    key=\"true\"                                                       desc=\"The unique identifier of the Instagram business account\"/>" +
			 "    <attr   name=\"UserName\"                     xs:type=\"string\"    other:internalName=\"username\"               other:internalFilterName=\"username\"             desc=\"The username of the person.\"/>" +
			 "    <attr   name=\"FullName\"                     xs:type=\"string\"    other:internalName=\"name\"" + "    \t            other:internalFilterName=\"name\"                 desc=\"The full name of the person.\"/>" +
			 "    <attr   name=\"ProfilePictureUrl\"            xs:type=\"string\"    other:internalName=\"profile_picture_url\"    other:internalFilterName=\"profile_picture_url\"  desc=\"The profile picture of the person.\"/>" +
			 "    <attr   name=\"Bio\"                          xs:type=\"string\"    other:internalName=\"biography\"              other:internalFilterName=\"biography\"            desc=\"The bio of the person.\"/>" +
			 "    <attr   name=\"Website\"                      xs:type=\"string\"    other:internalName=\"website\"                other:internalFilterName=\"website\"              desc=\"The website of the person.\"/>" +
			 "    <attr   name=\"MediaCount\"                   xs:type=\"integer\"   other:internalName=\"media_count\"            other:internalFilterName=\"media_count\"          desc=\"The media count of the profile.\"/>" +
			 "    <attr   name=\"FollowsCount\"                 xs:type=\"integer\"   other:internalName=\"follows_count\"          other:internalFilterName=\"follows_count\"        desc=\"The follows count of the profile.\"/>" +
			 "    <attr   name=\"FollowersCount\"               xs:type=\"integer\"   other:internalName=\"followers_count\"" + "\t    other:internalFilterName=\"followers_count\"      desc=\"The followers count of the profile.\"/>" +
			 "  </rsb:info>" +
			 "" +
			 "  <rsb:set attr=\"xpath\" value=\"/json\"/>" +
			 "  <rsb:script method=\"GET\">" +
			 "    <rsb:call  op=\"instagramadoSelect\">" +
			 "      <rsb:push/>" +
			 "    </rsb:call>" +
			 "  </rsb:script>  " +
			 "  </rsb:script>"; 
		// The profile script declares only a GET branch, which calls instagramadoSelect. Unlike
		// Comments and Replies, it has no insert, update or delete branch.
		key = "INSTAGRAMBUSINESSPROFILE.RSD".toUpperCase();
		schemas1.put(key, schema);

		// InstagramPages keys on Id. For each page it exposes the linked
		// InstagramBusinessAccountId, which reads instagram_business_account_id and filters as
		// instagram_business_account. It also has an AccessToken column with no filter name.
		schema = "";

		/*INSTAGRAMPAGES*/
		schema = "<rsb:script>" +
			 "  <rsb:info title=\"InstagramPages\"" +
			 "       desc=\""+
			 "Query information about pages connected to the Facebook account. Requires the instagram_basic scope."
			 +"\" >" +
			 "    <attr   name=\"Id\"" + "      key=\"true\"            xs:type=\"string\"  other:internalName=\"id\"                                                                                       desc=\"The unique identifier for the pages.\"/>" +
			 "    <attr   name=\"Name\"                          xs:type=\"string\"  other:internalName=\"name\"                             other:internalFilterName=\"name\"                         desc=\"The unique identifier for the instagram.\"/>" +
			 "    <attr   name=\"InstagramBusinessAccountId\"    xs:type=\"string\"  other:internalName=\"instagram_business_account_id\"    other:internalFilterName=\"instagram_business_account\"   desc=\"The unique identifier for the instagram.\"/>" +
			 "    <attr   name=\"AccessToken\"                   xs:type=\"string\"  other:internalName=\"access_token\"                                                                             desc=\"Access Token\"/>" +
			 "  </rsb:info>" +
			 "  <rsb:set attr=\"xpath\" value=\"/json/data\"/>" +
			 "\t\t  <rsb:script method=\"GET\">" +
			 "    <rsb:call  op=\"instagramadoSelect\">" +
			 "      <rsb:push/>" +
			 "    </rsb:call>" +
			 "  </rsb:script>  " +
			 "  </rsb:script>"; 
		// The pages script sets xpath /json/data and has one GET branch. It is stored under
		// INSTAGRAMPAGES.RSD, which is distinct from the PAGES.RSD entry further down.
		key = "INSTAGRAMPAGES.RSD".toUpperCase();
		schemas1.put(key, schema);

		// Media keys on Id, which reads data_id but filters as id. It maps
		// InstagramBusinessAccountId to owner_id with the filter owner, so the account column in
		// this view is taken from the media owner field.
		schema = "";

		/*MEDIA*/
		schema = "<rsb:script>" +
			 "  <rsb:info title=\"Media\"" +
			 "       desc=\""+
			 "Query media objects. Requires the instagram_basic and instagram_content_publish scopes."
			 +"\" >" +
			 "    <attr   name=\"Id\"      key=\"true\"           xs:type=\"string\"    other:internalName=\"data_id\"            other:internalFilterName=\"id\"                       desc=\"The unique identifier for the media object.\"/>" +
			 "    <attr   name=\"InstagramBusinessAccountId\"   xs:type=\"string\"    other:internalName=\"owner_id\"" + "   \t      other:internalFilterName=\"owner\"                    desc=\"The unique identifier of the Instagram business account Id.\"/>" +
			 "    <attr   name=\"Username\"                     xs:type=\"string\"    other:internalName=\"username\"" + "   \t      other:internalFilterName=\"username\"                 desc=\"The username.\"/>" +
			 "    <attr   name=\"MediaType\"                    xs:type=\"string\"    other:internalName=\"media_type\"         other:internalFilterName=\"media_type\"               desc=\"The type of media (image or video or reels or carousel).\"/>" +
			 "    <attr   name=\"MediaProductType\"             xs:type=\"string\"    other:internalName=\"media_product_type\" other:internalFilterName=\"media_product_type\"       desc=\"The Surface where the media is published Can be AD, FEED, STORY or REELS.\"/>" +
			 "    <attr   name=\"Caption\"                      xs:type=\"string\"    other:internalName=\"caption\"" + "\t \t        other:internalFilterName=\"caption\"                  desc=\"The caption for the media. Excludes carousel children.\"/>" +
			 "    <attr   name=\"CommentsCount\"                xs:type=\"integer\"   other:internalName=\"comments_count\"     other:internalFilterName=\"comments_count\"           desc=\"The number of comments.\"/>" +
			 "    <attr   name=\"LikesCount\"                   xs:type=\"integer\"   other:internalName=\"like_count\"         other:internalFilterName=\"like_count\"               desc=\"The number of likes.\"/>" +
			 "    <attr   name=\"Mediaurl\"                     xs:type=\"string\"    other:internalName=\"media_url\"          other:internalFilterName=\"media_url\"                desc=\"The video URL of the media.\"/>" +
			 "    <attr   name=\"Link\"                         xs:type=\"string\"    other:internalName=\"permalink\"          other:internalFilterName=\"permalink\"" + "\t              desc=\"The link of the media.\"/>" +
			 "    <attr   name=\"Created\"                      xs:type=\"datetime\"  other:internalName=\"timestamp\"          other:internalFilterName=\"timestamp\"                desc=\"The time when the media was created.\"/>" +
			 "  </rsb:info>" +
			 "  <rsb:set attr=\"xpath\" value=\"/json/data\"/>" +
			 "  <rsb:script method=\"GET\">" +
			 "    <rsb:call  op=\"instagramadoSelect\">" +
			 "      <rsb:push/>" +
			 "    </rsb:call>" +
			 "  </rsb:script>  " +
			 "  </rsb:script>"; 
		// No column in Media carries a readonly attribute, yet the script declares only a GET
		// branch. Selects are therefore the only method this entry wires up.
		key = "MEDIA.RSD".toUpperCase();
		schemas1.put(key, schema);

		// MediaInsightReels lists reel metrics as integer columns. MediaId has no internal name,
		// and the account id column is marked mirrortooutput, as in Comments and Replies.
		schema = "";

		/*MEDIAINSIGHTREELS*/
		schema = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
			 "   <rsb:info title=\"MediaInsightReels\" description=\"Allows you to get insights for reel media object. Requires the instagram_basic and instagram_manage_insights scopes.\">" +
			 "     <attr   name=\"MediaId\"                      xs:type=\"string\"    description=\"The unique identifier of the insight.\"                                                                                                                                                             " +
			 "/>" +
			 "     <attr   name=\"Reach\"                        xs:type=\"integer\"   description=\"Total number of unique accounts that have seen the media object.\"          other:internalFilterName=\"reach\"                other:internalName=\"reach\"                                              " +
			 "/>" +
			 "     <attr   name=\"Saved\"                        xs:type=\"integer\"   description=\"Total number of unique accounts that have saved the media object.\"         other:internalFilterName=\"saved\"                other:internalName=\"saved\"                                              " +
			 "/>" +
			 "     <attr   name=\"Comments\"                     xs:type=\"integer\"   description=\"Total number of unique accounts that have Comments on the media object.\"   other:internalFilterName=\"comments\"             other:internalName=\"Comments\"                                           " +
			 "/>" +
			 "     <attr   name=\"Likes\"                        xs:type=\"integer\"   description=\"Total number of unique accounts that have likes the media object.\"         other:internalFilterName=\"likes\"                other:internalName=\"likes\"                                              " +
			 "/>" +
			 "     <attr   name=\"Plays\"                        xs:type=\"integer\"   description=\"Total number of unique accounts that have plays the media object.\"         other:internalFilterName=\"plays\"                other:internalName=\"plays\"                                              " +
			 "/>" +
			 "     <attr   name=\"Shares\"     " + "                  xs:type=\"integer\"   description=\"Total number of unique accounts that have Shared the media object.\"        other:internalFilterName=\"shares\"               other:internalName=\"shares\"                                             " +
			 "/>" +
			 "     <attr   name=\"TotalInteractions\"            xs:type=\"integer\"   description=\"Total number of unique accounts that involved in the media object.\"        other:internalFilterName=\"total_interactions\"   other:internalName=\"total_interactions\"                                 " +
			 "/>" +
			 "     <attr   name=\"InstagramBusinessAccountId\"   xs:type=\"string\"    description=\"The unique identifier for the Instagram business account Id.\"                                                                                                        other:mirrortooutput=\"true\"   " +
			 "/>" +
			 "   </rsb:info>" +
			 "   <rsb:set attr=\"xpath\" value=\"/json/data\" />" +
			 "   <rsb:set attr=\"insight\" value=\"true\" />" +
			 "   <rsb:set attr=\"hasMediaInsight\" value=\"true\" />" +
			 "   <rsb:script method=\"GET\">" +
			 "     <rsb:call op=\"instagramadoSelect\">" +
			 "       <rsb:push />" +
			 "     </rsb:call>" +
			 "   </rsb:script>" +
			 " </rsb:script>"; 
		// The reels script sets insight and hasMediaInsight. That flag is shared with
		// MediaInsights, MediaInsightsPost and MediaInsightsStory, while the account views use
		// their own flags.
		key = "MEDIAINSIGHTREELS.RSD".toUpperCase();
		schemas1.put(key, schema);

		// MediaInsights covers impressions, engagement, reach, saved, video views, taps forward
		// and back, exits and replies. Each is an integer column whose filter name and internal
		// name are identical.
		schema = "";

		/*MEDIAINSIGHTS*/
		schema = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
			 "   <rsb:info title=\"MediaInsights\" description=\"Allows you to get insights for an individual media object. Requires the instagram_basic and instagram_manage_insights scopes.\">" +
			 "     <attr   name=\"MediaId\"                      xs:type=\"string\"    description=\"The unique identifier of the insight.\"                                                                                                                                           " +
			 "/>" +
			 "     <attr   name=\"Impressions\"                  xs:type=\"integer\"   description=\"Total number of times the media object has been seen.\"               other:internalFilterName=\"impressions\"    other:internalName=\"impressions\"                                  " +
			 "/>" +
			 "     <attr   name=\"Engagement\"                   xs:type=\"integer\"   description=\"Total number of likes and comments on the media object.\"             other:internalFilterName=\"engagement\"     other:internalName=\"engagement\"                                   " +
			 "/>" +
			 "     <attr   name=\"Reach\"                        xs:type=\"integer\"   description=\"Total number of unique accounts that have seen the media object.\"    other:internalFilterName=\"reach\"          other:internalName=\"reach\"                                        " +
			 "/>" +
			 "     <attr   name=\"Saved\"                        xs:type=\"integer\"   description=\"Total number of unique accounts that have saved the media object.\"   other:internalFilterName=\"saved\"          other:internalName=\"saved\"                                        " +
			 "/>" +
			 "     <attr   name=\"VideoViews\"                   xs:type=\"integer\"   description=\"Total number of unique accounts that have viewed the video.\"         other:internalFilterName=\"video_views\"    other:internalName=\"video_views\"                                  " +
			 "/>" +
			 "     <attr   name=\"TapsForward\"                  xs:type=\"integer\"   description=\"Total number of unique accounts that have tapped " + "forward.\"           other:internalFilterName=\"taps_forward\"   other:internalName=\"taps_forward\"                                 " +
			 "/>" +
			 "     <attr   name=\"TapsBack\"                     xs:type=\"integer\"   description=\"Total number of unique accounts that have tapped backwards.\"         other:internalFilterName=\"taps_back\"      other:internalName=\"taps_back\"                                    " +
			 "/>" +
			 "     <attr   name=\"Exits\"                        xs:type=\"integer\"   description=\"Total number of exits from unique accounts.\"                         other:internalFilterName=\"exits\"          other:internalName=\"exits\"                                        " +
			 "/>" +
			 "     <attr   name=\"Replies\"                      xs:type=\"integer\"   description=\"Total number of unique accounts that have replied.\"                  other:internalFilterName=\"replies\"        other:internalName=\"replies\"                                      " +
			 "/>" +
			 "     <attr   name=\"InstagramBusinessAccountId\"   xs:type=\"string\"    description=\"The unique identifier for the Instagram business account Id.\"                                                                                      other:mirrortooutput=\"true\"   " +
			 "/>" +
			 "   </rsb:info>" +
			 "   <rsb:set attr=\"xpath\" value=\"/json/data\" />" +
			 "   <rsb:set attr=\"insight\" value=\"true\" />" +
			 "   <rsb:set attr=\"hasMediaInsight\" value=\"true\" />" +
			 "   <rsb:script method=\"GET\">" +
			 "     <rsb:call op=\"instagramadoSelect\">" +
			 "       <rsb:push />" +
			 "     </rsb:call>" +
			 "   </rsb:script>" +
			 " </rsb:script>"; 
		// This entry is stored under MEDIAINSIGHTS.RSD. The suffix-bearing key keeps it separate
		// from MEDIAINSIGHTSPOST.RSD and MEDIAINSIGHTSSTORY.RSD, even though all three names start
		// the same way.
		key = "MEDIAINSIGHTS.RSD".toUpperCase();
		schemas1.put(key, schema);

		// MediaInsightsPost drops the mirrored account column and lists post metrics such as
		// follows, profile_activity and total_interactions. Its method='GET' uses single quotes,
		// which XML treats the same as double quotes.
		schema = "";

		/*MEDIAINSIGHTSPOST*/
		schema = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
			 "  <rsb:info title=\"MediaInsightsPost\" description=\""+
			 "Allows you to get insights for an individual media object for POSTs. Requires the instagram_basic and instagram_manage_insights scopes."+"\">" +
			 "    <attr name=\"MediaId\"            xs:type=\"string\"                                                                                            description=\"The unique identifier of the insight.\"/>" +
			 "    <attr name=\"Comments\"           xs:type=\"integer\"   other:internalName=\"comments\"             other:internalFilterName=\"comments\"           description=\"The number of comments on your post.\"/>" +
			 "    <attr name=\"Follows\"            xs:type=\"integer\"   other:internalName=\"follows\"              other:internalFilterName=\"follows\"            description=\"The number of accounts that started following you.\"/>" +
			 "    <attr name=\"Likes\"              xs:type=\"integer\"   other:internalName=\"likes\"                other:internalFilterName=\"likes\"              description=\"The number of likes on your post.\"/>" +
			 "    <attr name=\"ProfileActivity\"    xs:type=\"integer\"   other:internalName=\"profile_activity\"     other:internalFilterName=\"profile_activity\"   description=\"The number of actions people take when they visit your profile after engaging with your post.\"/>" +
			 "    <attr name=\"ProfileVisits\"      xs:type=\"integer\"   other:internalName=\"profile_visits\"       other:internalFilterName=\"profile_visits\"     description=\"The number of times your profile was visited.\"/>" +
			 "    <attr name=\"Shares\"             xs:type=\"integer\"   other:internalName=\"shares\"               other:internalFilterName=\"shares\"             description=\"The number of shares of your post.\"/>" +
			 "    <attr name=\"TotalInteractions\"  xs:type=\"integer\"   other:internalName=\"total_interactions\"   other:internalFilterName=\"total_interactions\" description=\"The number of likes, saves, comments and shares on your post minus the number of unlikes, unsaves and deleted comments.\"/>" +
			 "      </rsb:info>" +
			 "  <rsb:set attr=\"xpath\"            value=\"/json/data\"/>" +
			 "  <rsb:set attr=\"insight\"          value=\"true\"/>" +
			 "  <rsb:set attr=\"hasMediaInsight\"  value=\"true\"/>" +
			 "  <rsb:script method='GET'>" +
			 "    <rsb:call op=\"instagramadoSelect\">" +
			 "      <rsb:push/>" +
			 "    </rsb:call>" +
			 "  </rsb:script>" +
			 "</rsb:script>"; 
		// The post variant keeps the xpath, insight and hasMediaInsight settings of the other
		// media insight scripts, so all of them reach instagramadoSelect with the same flags.
		key = "MEDIAINSIGHTSPOST.RSD".toUpperCase();
		schemas1.put(key, schema);

		// MediaInsightsStory has the same shape as the post variant with a shorter column list:
		// Follows, ProfileActivity, ProfileVisits, Shares and TotalInteractions, besides MediaId.
		schema = "";

		/*MEDIAINSIGHTSSTORY*/
		schema = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
			 "  <rsb:info title=\"MediaInsightsStory\" description=\""+
			 "Allows you to get insights for an individual media object for Story. Requires the instagram_basic and instagram_manage_insights scopes."+"\">" +
			 "    <attr name=\"MediaId\"           xs:type=\"string\"                                                                                            description=\"The unique identifier of the insight.\"/>" +
			 "    <attr name=\"Follows\"           xs:type=\"integer\"   other:internalName=\"follows\"              other:internalFilterName=\"follows\"            description=\"The number of accounts that started following you.\"/>" +
			 "    <attr name=\"ProfileActivity\"   xs:type=\"integer\"   other:internalName=\"profile_activity\"     other:internalFilterName=\"profile_activity\"   description=\"The number of actions people take when they visit your profile after engaging with your story.\"/>" +
			 "    <attr name=\"ProfileVisits\"     xs:type=\"integer\"   other:internalName=\"profile_visits\"       other:internalFilterName=\"profile_visits\"     description=\"The number of times your profile was visited.\"/>" +
			 "    <attr name=\"Shares\"            xs:type=\"integer\"   other:internalName=\"shares\"               other:internalFilterName=\"shares\"             description=\"The number of times your profile was visited.\"/>" +
			 "    <attr name=\"TotalInteractions\" xs:type=\"integer\"   other:internalName=\"total_interactions\"   other:internalFilterName=\"total_interactions\" description=\"The number of replies and shares for your story.\"/>" +
			 "      </rsb:info>" +
			 "  <rsb:set attr=\"xpath\"            value=\"/json/data\"/>" +
			 "  <rsb:set attr=\"insight\"          value=\"true\"/>" +
			 "  <rsb:set attr=\"hasMediaInsight\"  value=\"true\"/>" +
			 "  <rsb:script method='GET'>" +
			 "    <rsb:call op=\"instagramadoSelect\">" +
			 "      <rsb:push/>" +
			 "    </rsb:call>" +
			 "  </rsb:script>" +
			 "</rsb:script>"; 
		key = "MEDIAINSIGHTSSTORY.RSD".toUpperCase();
		schemas1.put(key, schema);

		// OnlineFollowers returns hourly rows with StartTime, EndTime and Onlinefollowers columns,
		// none of which has an internal name. Besides xpath /json/data, it sets subrepeatelement
		// to /json/data/values/ and the hasOnlineFollowers flag before the select call.
		schema = "";

		/*ONLINEFOLLOWERS*/
		schema = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
			 "  <rsb:info title=\"OnlineFollowers\"" +
			 "       desc=\""+
			 "Query Online Followers insights as hourly totals. Requires the instagram_basic and " + "instagram_manage_insights scopes."
			 +"\" >" +
			 "    <attr   name=\"InstagramBusinessAccountId\"   xs:type=\"string\"    desc=\"The unique identifier for the business account.\"/>" +
			 "    <attr   name=\"StartTime\"                    xs:type=\"Datetime\"  desc=\"The start datetime of the insight.\"/>" +
			 "    <attr   name=\"EndTime\"                      xs:type=\"Datetime\"  desc=\"The end datetime of the insight.\"/>" +
			 "    <attr   name=\"Onlinefollowers\"              xs:type=\"integer\"   desc=\"The number of the online followers at the specific time.\"/>" +
			 "    <input name=\"FromDateTime\"  xs:type=\"datetime\"       other:isFilter=\"true\" other:filterName=\"since\" other:tounix=\"true\"     desc=\"The earliest time for insight data to have been collected.\"/>" +
			 "    <input name=\"ToDateTime\"    xs:type=\"datetime\"       other:isFilter=\"true\" other:filterName=\"until\" other:tounix=\"true\"     descs=\"The latest time for insight data to have been collected.\"/>" +
			 "  </rsb:info>" +
			 "  <rsb:set attr=\"xpath\"              value=\"/json/data\"/>" +
			 "  <rsb:set attr=\"insight\"            value=\"true\"/>" +
			 "  <rsb:set attr=\"subrepeatelement\"   value=\"/json/data/values/\" />" +
			 "  <rsb:set attr=\"hasOnlineFollowers\" value=\"true\"/>" +
			 "  <rsb:script method=\"GET\">" +
			 "    <rsb:call  op=\"instagramadoSelect\">" +
			 "      <rsb:push/>" +
			 "    </rsb:call>" +
			 "  </rsb:script>  " +
			 "  </rsb:script>"; 
		// The online-followers view takes the same since and until date inputs, with tounix set,
		// as the account views.
		key = "ONLINEFOLLOWERS.RSD".toUpperCase();
		schemas1.put(key, schema);

		// Pages describes Facebook Page details. Its read-only location columns map to flattened
		// field names such as location_city and location_latitude. A SearchTerms input is passed
		// under the filter name q.
		schema = "";

		/*PAGES*/
		schema = "<rsb:script>" +
			 "  <rsb:info title=\"Pages\"" +
			 "  desc=\""+
			 "Get details of Pages. Requires 'pages_read_engagement' permission or the 'Page Public Content Access' feature or the 'Page Public Metadata Access' feature."
			 +"\" >" +
			 "    <attr name=\"Id\"                             xs:type=\"string\"          key=\"true\"               other:internalname=\"id\"                                           desc=\"The ID of the Facebook Page.\" />" +
			 "    <attr name=\"EligibleForBrandedContent\"      xs:type=\"boolean\"         readonly=\"true\"          other:internalname=\"is_eligible_for_branded_content\"              desc=\"Display whether the Facebook Page is eligible to post branded content.\" />" +
			 "    <attr name=\"IsUnclaimed\"                    xs:type=\"boolean\"         readonly=\"true\"          other:internalname=\"is_unclaimed\"                                 desc=\"Display whether a Facebook Page that was automatically generated has been claimed by the business it represents.\" />" +
			 "    <attr name=\"Link\"                           xs:type=\"string\"          readonly=\"true\"          other:internalname=\"link\"                                         desc=\"The link to the Facebook Page.\" />" +
			 "    <attr name=\"City\"                           xs:type=\"string\"          readonly=\"true\"          other:internalname=\"location_city\"                                desc=\"The city where the business represented by the Facebook Page is located.\" />" +
			 "    <attr name=\"Country\"                        xs:type=\"string\"          readonly=\"true\"          other:internalname=\"location_country\"                             desc=\"The country where the business represented by the Facebook Page is located.\" />" +
			 "    <attr name=\"Latitude\"                       xs:type=\"double\"          readonly=\"true\"          other:internalname=\"location_latitude\"                            desc=\"The latitude of the business represented by the Facebook Page.\" />" +
			 "    <attr name=\"Longitude\"" + "                      xs:type=\"double\"          readonly=\"true\"          other:internalname=\"location_longitude\"                           desc=\"The longitude of the business represented by the Facebook Page.\" />" +
			 "    <attr name=\"State\"                          xs:type=\"string\"          readonly=\"true\"          other:internalname=\"location_state\"                               desc=\"The state where the business represented by the Facebook Page is located.\" />" +
			 "    <attr name=\"Street\"                         xs:type=\"string\"          readonly=\"true\"          other:internalname=\"location_street\"                              desc=\"The street on which the business represented by the Facebook Page is located.\" />" +
			 "    <attr name=\"Zip\"                            xs:type=\"integer\"         readonly=\"true\"          other:internalname=\"location_zip\"                                 desc=\"The postal code of the business represented by the Facebook Page.\" />" +
			 "    <attr name=\"Name\"                           xs:type=\"string\"          readonly=\"true\"          other:internalname=\"name\"                                         desc=\"The name of the Facebook Page.\" />" +
			 "    <attr name=\"VerificationStatus\"             xs:type=\"string\"          readonly=\"true\"          other:internalname=\"verification_status\"                          desc=\"The verification status of the Facebook Page that represents a business.\" />" +
			 "    <input name=\"SearchTerms\"                   xs:type=\"string\"                                   other:internalFilterName=\"q\"                                      desc=\"The term that is to be searched.\"/>" +
			 "  </rsb:info>" +
			 "<rsb:set attr=\"xpath\" value=\"/json/data\"/>" +
			 "  <rsb:script method=\"GET\">" +
			 "    <rsb:call  op=\"instagramadoSelect\">" +
			 "      <rsb:push/>" +
			 "    </rsb:call>" +
			 "  </rsb:script>  " +
			 "  </rsb:script>"; 
		// Pages is the only view in this table with an input named SearchTerms; the other views
		// that declare inputs use date ranges instead.
		key = "PAGES.RSD".toUpperCase();
		schemas1.put(key, schema);

		// Permissions lists the permission names granted to the application and their statuses.
		// PermissionName is the key, both columns are read-only, and they map from Permission and
		// Status.
		schema = "";

		/*PERMISSIONS*/
		schema = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
			 "  <rsb:info title=\"Permissions\" description=\""+
			 "Query the Permissions the User has granted the current application."
			 +"\">" +
			 "    <attr name=\"PermissionName\" xs:type=\"string\"    readonly=\"true\"     key=\"true\"           other:internalname=\"Permission\"    desc=\"The name of the permission.\" />" +
			 "    <attr name=\"Status\"         xs:type=\"string\"    readonly=\"true\"     required=\"true\"      other:internalname=\"Status\"        desc=\"The status of the requested permission.\"/>" +
			 "  </rsb:info> " +
			 "    <rsb:set attr=\"xpath\" value=\"/json/data\"/>" +
			 "  <rsb:script method=\"GET\">" +
			 "    <rsb:call  op=\"instagramadoSelect\">" +
			 "      <rsb:push/>" +
			 "    </rsb:call>" +
			 "  </rsb:script> " +
			 " </rsb:script>"; 
		// The info close tag in the permissions script is followed by a space. That space is plain
		// whitespace inside the XML text and does not change the structure.
		key = "PERMISSIONS.RSD".toUpperCase();
		schemas1.put(key, schema);

		// Replies repeats the four method branches of Comments. Here CommentId has no internal
		// name and is required together with Text, and MediaId is read-only, whereas Comments
		// requires MediaId.
		schema = "";

		/*REPLIES*/
		schema = "<rsb:script>" +
			 "   <rsb:info title=\"Replies\" desc=\""+"Query and insert replies on a media object. Requires the instagram_basic and instagram_manage_comments scopes."+"\">" +
			 "     <attr   name=\"Id\"                           xs:type=\"string\"     readonly=\"true\"    key=\"true\"   other:internalName=\"id\"           other:internalFilterName=\"id\"           desc=\"The unique identifier for the reply.\"                                                                           " +
			 "/>" +
			 "     <attr   name=\"Username\"                     xs:type=\"string\"     readonly=\"true\"                 other:internalName=\"username\"     other:internalFilterName=\"username\"     desc=\"The username for the user.\"                                                                                     " +
			 "/>" +
			 "     <attr   name=\"CommentId\"                    xs:type=\"string\"                                                                                                               desc=\"The unique identifier for the comment.\"                         required=\"true\"                                 " +
			 "/>" +
			 "     <attr   name=\"Created\"                      xs:type=\"datetime\"   readonly=\"true\"                 other:internalName=\"timestamp\"    other:internalFilterName=\"timestamp\"    desc=\"The time when the reply was created.\"                                                                           " +
			 "/>" +
			 "     <attr   name=\"UserId\"                       xs:type=\"string\"     readonly=\"true\"                 other:internalName=\"user_id\"      other:internalFilterName=\"user\"         desc=\"The unique identifier for the user.\"                                                                            " +
			 "/>" +
			 "     <attr   name=\"MediaId\"                      xs:type=\"string\"     readonly=\"true\"                 other:internalName=\"media_id\"     other:internalFilterName=\"media\"        desc=\"The unique identifier for the associated media.\"                                                         " +
			 "       />" +
			 "     <attr   name=\"Text\"                         xs:type=\"string\"     readonly=\"false\"                other:internalName=\"text\"         other:internalFilterName=\"text\"         desc=\"The comment.\"                                                   required=\"true\"                                 " +
			 "/>" +
			 "     <attr   name=\"LikeCount\"                    xs:type=\"int\"        readonly=\"true\"                 other:internalName=\"like_count\"   other:internalFilterName=\"like_count\"   desc=\"The number of likes.\"                                                                                           " +
			 "/>" +
			 "     <attr   name=\"InstagramBusinessAccountId\"   xs:type=\"string\"     readonly=\"true\"                                                                                           desc=\"The unique identifier for the Instagram business account Id.\"                     other:mirrortooutput=\"true\"   " +
			 "/>" +
			 "   </rsb:info>" +
			 "   <rsb:set attr=\"xpath\" value=\"/json/data\" />" +
			 "   <rsb:script method=\"GET\">" +
			 "     <rsb:call op=\"instagramadoSelect\">" +
			 "       <rsb:push />" +
			 "     </rsb:call>" +
			 "   </rsb:script>" +
			 "   <rsb:script method=\"POST\">" +
			 "     <rsb:call op=\"instagramadoInsert\">" +
			 "       <rsb:push />" +
			 "     </rsb:call>" +
			 "   </rsb:script>" +
			 "   <rsb:script method=\"DELETE\">" +
			 "     <rsb:call op=\"instagramadoDelete\">" +
			 "       <rsb:push />" +
			 "     </rsb:call>" +
			 "   </rsb:script>" +
			 "   <rsb:script method=\"MERGE\">" +
			 "     <rsb:call op=\"instagramadoUpdate\">" +
			 "       <rsb:push />" +
			 "     </rsb:call>" +
			 "   </rsb:script>" +
			 " </rsb:script>"; 
		// The Replies script declares its POST branch before DELETE, and each branch calls the
		// same op as the matching method in Comments.
		key = "REPLIES.RSD".toUpperCase();
		schemas1.put(key, schema);

		// Stories exposes only the story Id key, read from id, and an InstagramBusinessAccountId
		// column with no internal name. The script adds a single GET branch.
		schema = "";

		/*STORIES*/
		schema = "<rsb:script>" +
			 "  <rsb:info title=\"Stories\"" +
			 "  desc=\""+"Query Stories. Requires the instagram_basic and instagram_manage_insights scopes."+"\" >" +
			 "    <attr   name=\"Id\"                           xs:type=\"string\"    key=\"true\"  other:internalName=\"id\" desc=\"The unique identifier for the story.\"/>" +
			 "    <attr   name=\"InstagramBusinessAccountId\"   xs:type=\"string\"" + "                                        desc=\"The unique identifier of the Instagram business account Id.\"/>" +
			 "  </rsb:info>" +
			 " " +
			 "   <rsb:set attr=\"xpath\" value=\"/json/data\"/>" +
			 "\t\t  <rsb:script method=\"GET\">" +
			 "    <rsb:call  op=\"instagramadoSelect\">" +
			 "      <rsb:push/>" +
			 "    </rsb:call>" +
			 "  </rsb:script>  " +
			 "  </rsb:script>"; 
		key = "STORIES.RSD".toUpperCase();
		schemas1.put(key, schema);

		// Sys_Connect has an empty info block. It calls instagramadoTestConnection directly,
		// outside any method-specific script element.
		schema = "";

		/*SYS_CONNECT*/
		schema = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
			 "  <rsb:info title=\"Sys_Connect\" description=\"This is a system table that you can use to test a connection.\">" +
			 "  </rsb:info>" +
			 "  " +
			 "  <rsb:call op=\"instagramadoTestConnection\"/>" +
			 "  </rsb:script>"; 
		key = "SYS_CONNECT.RSD".toUpperCase();
		schemas1.put(key, schema);

		// Sys_Indexes declares index metadata columns, most of them untyped, plus a TableName
		// input. It pushes the result of the coreListIndexes operation instead of calling an
		// instagramado op.
		schema = "";

		/*SYS_INDEXES*/
		schema = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
			 "  <rsb:info title=\"Sys_Indexes\" description=\"This is a system table that lists the indexes of the table.\">" +
			 "    <attr name=\"IndexName\"                    desc=\"The name of the index.\" />" +
			 "    <attr name=\"ColumnName\"                   desc=\"The name of the column.\" />" +
			 "    <attr name=\"CatalogName\"                  desc=\"The name of the catalog.\" />" +
			 "    <attr name=\"SchemaName\"                   desc=\"The name of the schema.\" />" +
			 "    <attr name=\"TableName\"                    desc=\"The name of the table.\" />" +
			 "    <attr name=\"IsUnique\"   xs:type=\"boolean\" desc=\"Indicates whether the index value is unique.\"/>" +
			 "    <attr name=\"IsPrimary\"  xs:type=\"boolean\" desc=\"Indicates whether the column is primary key.\"  />" +
			 "    <attr name=\"Type\"                         desc=\"The type of the column.\" />" +
			 "    <attr name=\"SortOrder\"                    desc=\"The order used in the collation of the index.\" />" +
			 "    " +
			 "    <input name=\"TableName\" desc=\"The name of the table to list indexes for.\" />" +
			 "  </rsb:info>" +
			 "  <rsb:push op=\"coreListIndexes\" /></rsb:script>"; 
		key = "SYS_INDEXES.RSD".toUpperCase();
		schemas1.put(key, schema);

		// Tags maps Id to media_id with the filter id, UserId to owner_id with the filter owner,
		// and InstagramBusinessAccountId to instagrambusinessaccountid. The view reads xpath
		// /json/data through a single GET branch.
		schema = "";

		/*TAGS*/
		schema = "<rsb:script>" +
			 "  <rsb:info title=\"Tags\"" +
			 "  desc=\""+"Query tags. Requires the instagram_basic and instagram_manage_comments scopes."+"\" >" +
			 "    <attr   name=\"Id\"                           xs:type=\"string\"    key=\"true\"          other:internalName=\"media_id\"       other:internalFilterName=\"id\"               desc=\"The unique identifier for the tag.\"/>" +
			 "    <attr   name=\"Username\"                     xs:type=\"string\"    readonly=\"false\"" + "\tother:internalName=\"username\"       other:internalFilterName=\"username\"" + "\t        desc=\"The unique identifier for the user.\" />" +
			 "    <attr   name=\"Caption\"                      xs:type=\"string\"                        other:internalName=\"caption\"        other:internalFilterName=\"caption\"          desc=\"The caption for the tag.\"/>" +
			 "    <attr   name=\"ComentsCount\"                 xs:type=\"int\"       readonly=\"true\" " + "\tother:internalName=\"comments_count\" other:internalFilterName=\"comments_count\"   desc=\"The number of coments.\"/>" +
			 "    <attr   name=\"LikeCount\"                    xs:type=\"int\"       readonly=\"false\"" + "\tother:internalName=\"like_count\"  " + "\tother:internalFilterName=\"like_count\"       desc=\"The number of likes.\"/>" +
			 "    <attr   name=\"MediType\"                     xs:type=\"string\"    readonly=\"false\"" + "\tother:internalName=\"media_type\"  " + "\tother:internalFilterName=\"media_type\"       desc=\"The type of media (image or video).\"/>`" +
			 "    <attr   name=\"MediUrl\"                      xs:type=\"string\"    readonly=\"false\"" + "\tother:internalName=\"media_url\"  " + "\tother:internalFilterName=\"media_url\"        desc=\"The media URL.\"/>`" +
			 "    <attr   name=\"UserId\"                       xs:type=\"string\"    readonly=\"false\"" + "\tother:internalName=\"owner_id\"       other:internalFilterName=\"owner\"       " + "\t    desc=\"The Id of the user.\"/>" +
			 "    <attr   name=\"Timestamp\"                    xs:type=\"datetime\"  readonly=\"false\"    other:internalName=\"timestamp\"  " + "\tother:internalFilterName=\"timestamp\"        desc=\"Time the media was created.\"/>" +
			 "    <attr   name=\"InstagramBusinessAccountId\"   xs:type=\"string\"                        other:internalName=\"instagrambusinessaccountid\"                                 desc=\"The unique identifier for the Instagram business account.\"/>" +
			 "  </rsb:info>" +
			 "  " +
			 "  <rsb:set attr=\"xpath\" value=\"/json/data\"/>" +
			 "" + "\t\t  <rsb:script method=\"GET\">" +
			 "    <rsb:call  op=\"instagramadoSelect\">" +
			 "      <rsb:push/>" +
			 "    </rsb:call>" +
			 "  </rsb:script>  " +
			 "  </rsb:script>"; 
		key = "TAGS.RSD".toUpperCase();
		schemas1.put(key, schema);

		// The entries from here on end in .RSB and describe procedures, which use input and output
		// elements instead of attr columns. GetOAuthAccessToken accepts AuthMode, Verifier, Scope,
		// CallbackUrl and State, sets operationName, and calls instagramadoExecuteOperation,
		// pushing each item of its out variable.
		schema = "";

		/*GETOAUTHACCESSTOKEN*/
		schema = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
			 "  " +
			 "  <rsb:info title=\"GetOAuthAccessToken\" description=\""+"Gets the OAuth access token from Instagram. "+"\">" +
			 "    <input name=\"AuthMode\"           \tdesc=\""+"The type of authentication mode to use. The allowed values are APP, WEB. "+"\"/>" +
			 "    <input name=\"Verifier\"           \tdesc=\""+"The verifier token returned by Instagram after using the URL obtained with GetOAuthAuthorizationURL. " +
			 "Required for only the Web AuthMode."+"\" />" +
			 "    <input name=\"Scope\"                 desc=\""+"The scope or permissions you are requesting."+"\" />" +
			 "    <input name=\"CallbackUrl\"           desc=\""+"The URL the user will be redirected to after authorizing your application."+"\" />" +
			 "    <input name=\"State\"                 desc=\""+"This field indicates any state that may be useful to your application upon receipt of the response. " +
			 "Your application receives the same value it sent, as this parameter makes a round-trip to the authorization server and back. " +
			 "Uses include redirecting the user to the correct resource in your site, using nonces, and mitigating cross-site request forgery."
			 +"\"/>" +
			 "    " +
			 "    <output name=\"OAuthAccessToken\"     desc=\""+"The authentication token returned from Instagram."+"\"/>" +
			 "    <output name=\"ExpiresIn\"            desc=\""+"The remaining lifetime for the access token in seconds."+"\"/>" +
			 "  </rsb:info>" +
			 "    <rsb:set attr=\"operationName\""  + "           value=\"GetOAuthAccessToken\" />" +
			 "    <rsb:call op=\"instagramadoExecuteOperation\""  + " out=\"out\">" +
			 "    <rsb:push item=\"out\"/>" +
			 "  </rsb:call>" +
			 "</rsb:script>"; 
		// The procedure is registered under GETOAUTHACCESSTOKEN.RSB. The .RSB suffix keeps
		// procedure names apart from view names within one table, so a caller must pass the full
		// file name to getSchema.
		key = "GETOAUTHACCESSTOKEN.RSB".toUpperCase();
		schemas1.put(key, schema);

		// GetOAuthAuthorizationURL takes CallbackUrl, Scope and State and declares a single URL
		// output. It reaches the same instagramadoExecuteOperation call as the access-token
		// procedure, differing only in the operationName value it sets first.
		schema = "";

		/*GETOAUTHAUTHORIZATIONURL*/
		schema = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
			 "\t  <rsb:info title=\"GetOAuthAuthorizationURL\" description=\""+
			 "Gets the Instagram authorization URL. Access the URL returned in the output in a Web browser. " +
			 "This requests the access token that can be used as part of the connection string to Instagram."
			 +"\">" +
			 "\t\t" +
			 "    <input name=\"CallbackUrl\"        desc=\""+
			 "The URL that Instagram will return to after the user has authorized your app."
			 +"\"/>" +
			 "    <input name=\"Scope\"              desc=\""+
			 "The scope or permissions you are requesting."
			 +"\" />" +
			 "    <input name=\"State\"              desc=\""+
			 "This field indicates any state that may be useful to your application upon receipt of the response. " +
			 "Your application receives the same value it sent, as this parameter makes a round-trip to the authorization server and back. " +
			 "Uses include redirecting the user to the correct resource in your site, using nonces, and mitigating cross-site request forgery. "
			 +"\"/>" +
			 "    " +
			 "    <output name=\"URL\"               desc=\""+
			 "The URL to be entered into a Web browser to obtain the verifier token and authorize the data provider with."
			 +"\"/>" +
			 "  </rsb:info>" +
			 "\t  <rsb:set attr=\"operationName\"      value=\"GetOAuthAuthorizationURL\" />" +
			 "\t    <rsb:call op=\"instagramadoExecuteOperation\" out=\"out\">" +
			 "    <rsb:push item=\"out\"/>" +
			 "  </rsb:call>" +
			 "  </rsb:script>"; 
		key = "GETOAUTHAUTHORIZATIONURL.RSB".toUpperCase();
		schemas1.put(key, schema);

		// RefreshOAuthAccessToken requires OAuthRefreshToken and declares outputs for a new access
		// token, a refresh token and ExpiresIn. It sets OperationName and pushes the item named
		// toout from its instagramadoExecuteOperation call.
		schema = "";

		/*REFRESHOAUTHACCESSTOKEN*/
		schema = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
			 "\t  <rsb:info title=\"RefreshOAuthAccessToken\" description=\"" + "Refreshes the OAuth token."+"\">" +
			 "    <input name=\"OAuthRefreshToken\" desc=\""+"The refresh token returned when the OAuth Token was first created."+"\" " +
			 "required=\"true\"/>\\" +
			 "    " +
			 "    <output name=\"OAuthAccessToken\"     desc=\""+"The authentication token returned from Instagram."+"\"/>" +
			 "\t<output name=\"OAuthRefreshToken\"    desc='A token that may be used to obtain a new access token.'/>" +
			 "    <output name=\"ExpiresIn\"            desc='The remaining lifetime on the access token.'/>" +
			 "  </rsb:info>" +
			 "\t  <rsb:set attr=\"OperationName\" value=\"RefreshOAuthAccessToken\"/>" +
			 "  <rsb:call op=\"instagramadoExecuteOperation\" output=\"toout\">" +
			 "    <rsb:push item=\"toout\"/>" +
			 "  </rsb:call>" +
			 "  </rsb:script>"; 
		key = "REFRESHOAUTHACCESSTOKEN.RSB".toUpperCase();
		schemas1.put(key, schema);

		// The three SYS_ procedures that follow are marked other:ishidden and push core operations
		// rather than calling an instagramado op. License activation and trial installation both
		// push coreInstallLicense, and cache clearing pushes coreClearMetadataCache.
		schema = "";

		/*SYS_ACTIVATELICENSE*/
		schema = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
			 "  <rsb:info title=\"SYS_ACTIVATELICENSE\" description=\"\" other:ishidden=\"true\">" +
			 "    <input name=\"ProductKey\"   required =\"true\"     desc=\"The product key to be activated.\"/>" +
			 "    <input name=\"FileLocation\" required =\"true\"     desc=\"The location to store the license file.\"/>" +
			 "  </rsb:info>" +
			 "  <rsb:push op=\"coreInstallLicense\"/>" +
			 "</rsb:script>"; 
		key = "SYS_ACTIVATELICENSE.RSB".toUpperCase();
		schemas1.put(key, schema);

		// In the cache-clearing procedure, CacheType lists All, Tables, Views, TableColumns,
		// Procedures and ProcedureParameters as its values. Name takes a table or procedure name.
		schema = "";

		/*SYS_CLEARMETADATACACHE*/
		schema = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
			 "  <rsb:info title=\"SYS_CLEARMETADATACACHE\" description=\"\" other:ishidden=\"true\">" +
			 "    <input name=\"CacheType\" desc=\"The cache type.\" values=\"All,Tables,Views,TableColumns,Procedures,ProcedureParameters\" />" +
			 "    <input name=\"Name\" desc=\"The table or procedure name.\"/>" +
			 "  </rsb:info>" +
			 "  <rsb:push op=\"coreClearMetadataCache\"/>" +
			 "</rsb:script>"; 
		key = "SYS_CLEARMETADATACACHE.RSB".toUpperCase();
		schemas1.put(key, schema);

		// Trial installation requires Name, Email and FileLocation, while license activation
		// requires ProductKey and FileLocation. Both push the same coreInstallLicense operation,
		// so they differ only in the inputs they declare.
		schema = "";

		/*SYS_INSTALLTRIALLICENSE*/
		schema = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
			 "  <rsb:info title=\"SYS_INSTALLTRIALLICENSE\" description=\"\" other:ishidden=\"true\">" +
			 "    <input name=\"Name\"         required =\"true\"     desc=\"The user name.\"/>" +
			 "    <input name=\"Email\"        required =\"true\"     desc=\"The user email address.\"/>" +
			 "    <input name=\"FileLocation\" required =\"true\"     desc=\"The location to store the license file.\"/>" +
			 "  </rsb:info>" +
			 "  <rsb:push op=\"coreInstallLicense\"/>" +
			 "</rsb:script>"; 
		key = "SYS_INSTALLTRIALLICENSE.RSB".toUpperCase();
		schemas1.put(key, schema);

		// sys_extensionColumns is marked other:isinternal and contains only an info block. That
		// block declares one NextPageToken string column of size 255, tagged as an api_call
		// extension, and no method or call elements follow it.
		schema = "";

		/*SYS_EXTENSIONCOLUMNS*/
		schema = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
			 "  <rsb:info title=\"sys_extensionColumns\" description=\"A list of extension columns\" other:isinternal=\"true\">" +
			 "    <attr name=\"NextPageToken\" xs:type=\"string\" columnsize=\"255\" description=\"The token of the next page data.\" other:extension=\"api_call\" />" +
			 "  </rsb:info>" +
			 "</rsb:script>"; 
		// This entry is stored under an .RSD key like the views, so getSchemaNames returns it
		// alongside them.
		key = "SYS_EXTENSIONCOLUMNS.RSD".toUpperCase();
		schemas1.put(key, schema);

		schema = "";

	}

	/**
	 * The constructor is private, so instances come only from forProfile and getDefault. Those
	 * methods set the schemas field after construction when the profile is known.
	 */
	private InstagramTableSchemas() {
		
	}
	
	
	
	/**
	 * Starts as an empty table owned by the instance. When forProfile finds the profile, it
	 * overwrites this reference with the shared profile table, and the empty table is then
	 * dropped.
	 */
	private Hashtable<String, String> schemas = new Hashtable<String, String>();

	/**
	 * Returns the script text for a file name such as "comments.rsd". It returns null when the
	 * name is null, empty or not registered for this instance's profile. The suffix is part of the
	 * key, so "comments" alone finds nothing.
	 */
	public String getSchema(String tableName)
	{
		String key;
		String result = null;
		// The null check runs before length(), so a null name returns null instead of throwing. An
		// empty name skips the lookup entirely.
		if (tableName != null && tableName.length() > 0)
		{
			// Upper-casing with the default locale brings the argument into the form used by the
			// stored keys; for example, "Media.rsd" becomes MEDIA.RSD.
			key = tableName.toUpperCase();
			// Only a key present in the table replaces the null default held in result. A miss
			// leaves result null.
			if (schemas.containsKey(key))
			{
				result = schemas.get(key);
			}
		}
		// null is the only signal of absence, and hasSchema depends on exactly that.
		return result;
	}

	/**
	 * Returns true exactly when getSchema finds text, so it follows the same rules: a null name,
	 * an empty name or a missing suffix gives false.
	 */
	public boolean hasSchema(String tableName)
	{
		return getSchema(tableName) != null;
	}
	
	/**
	 * Copies the keys of this instance's table into a new array. The names come back in their
	 * stored upper-case form with the suffix, for example PAGES.RSD, and in Hashtable's hash order
	 * rather than registration order. An instance for an unknown profile returns an empty array.
	 */
	public String[] getSchemaNames()
	{
		Enumeration<String> enumeration = schemas.keys();
		// The array is sized from size(), which equals the number of keys the enumeration will
		// yield while the table is unchanged.
		String[] names = new String[schemas.size()];
		int i = 0;

		while (enumeration.hasMoreElements())
		{
			// Each key fills the next slot in enumeration order. The index therefore ends at the
			// array's length, and every slot is filled.
			names[i++] = enumeration.nextElement();
		}
		return names;
	}
	
	/**
	 * Shorthand for forProfile("Instagram"), the profile registered by the static initializer.
	 * Each call returns a new instance that reads the same shared table.
	 */
	public static InstagramTableSchemas getDefault() throws ConnectorException
	{
		return forProfile("Instagram");
	}

	/**
	 * Reports whether a profile was registered, ignoring case, so "instagram" returns true. The
	 * argument must be non-null, because calling toUpperCase on null throws NullPointerException.
	 */
	public static boolean hasProfile(String profile)
	{
		String key = profile.toUpperCase();
		return schemasByProfile.containsKey(key);
	}

	// An unknown profile yields an instance without any schemas.
	public static InstagramTableSchemas forProfile(String profile) throws ConnectorException
	{
		// A null profile throws NullPointerException here, before any instance is created.
		String key = profile.toUpperCase();
		
		// A fresh instance is made on every call. Its own empty table serves as the fallback when
		// the profile is not registered.
		InstagramTableSchemas tableSchemas = new InstagramTableSchemas();
		
		if (schemasByProfile.containsKey(key))
		{
			// The instance keeps a reference to the shared table rather than a copy. Every
			// instance for the profile therefore sees the same entries, and it sees any change
			// made to that table.
			tableSchemas.schemas = schemasByProfile.get(key);
		}
		return tableSchemas;
	}

}
