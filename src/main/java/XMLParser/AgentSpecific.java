/*
 * Builds request URLs for a card game web service and a directory search, and fetches images
 * through a local file cache. Each URL builder formats its arguments into a fixed query string,
 * and only the search builder encodes a value. downloadFile first tries loadImageFromFile, which
 * puts the decoded bitmap in the per-thread bmp slot. On a miss it downloads the image, hands it
 * to saveImageToFile for the next call and wraps it in a Drawable.
 */
package XMLParser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class AgentSpecific {
	
	/**
	 * Set by loadImageFromFile and read by downloadFile straight after a successful load; each
	 * thread has its own, so one caller never reads another's image.
	 */
	private static final ThreadLocal<Bitmap> bmp = new ThreadLocal<Bitmap>();
	
	/**
	 * The deck mode is inserted as given, without URL encoding, so it must already be a valid
	 * query value.
	 */
	public static String getDecInfo(String deckmode)
	{
		return String.format("http://www.cardservice.example/webservice/index.php/getdeckinfo?deckmode=%s", deckmode);
	}
	
	/**
	 * Each %d renders its int in decimal. For example, mode 2, player 7 and opponents 3, 4, 5 give
	 * nGameModeID=2&nPlayerID=7&nOpponentID1=3&nOpponentID2=4&nOpponentID3=5.
	 */
	public static String getSinglePlayCards(int nGameMode, int nPlayerID, int nOpponentID1, int nOpponentID2, int nOpponentID3)
	{
		return String.format("http://www.cardservice.example/webservice/index.php/getcards?nGameModeID=%d&nPlayerID=%d&nOpponentID1=%d&nOpponentID2=%d&nOpponentID3=%d", nGameMode, nPlayerID, nOpponentID1, nOpponentID2, nOpponentID3);
	}
	public static String gettopranking(int gamemode,int valueIndex)
	{
		return String.format("http://www.cardservice.example/webservice/index.php/gettopranking?gamemode=%d&valueIndex=%d", gamemode,valueIndex);
	}
	public static String getquiz(int gamemode,int valueIndex)
	{
		return String.format("http://www.cardservice.example/webservice/index.php/getshowdownquiz?gamemode=%d&valueIndex=%d",gamemode,valueIndex);
	}
	public static String getHighScores(int nGameMode)
	{
		return String.format("http://www.cardservice.example/webservice/index.php/gethighscores?modeid=%d",nGameMode);
	}
	public static String makeYellowSearchUrl(String strName,String strCat) {
		String returnUrl = "http://www.directory.example/yellow?";
		returnUrl += "name=";
		// A null name is treated as an empty one, so it also gets the placeholder instead of
		// failing in equalsIgnoreCase.
		if(strName == null) strName = "";
		if(strName.equalsIgnoreCase(""))
		{
			// an empty name is sent as a placeholder
			returnUrl += "<>";
		}
		else {
			// Form-encodes the name with the platform default charset, so "Joe Smith" becomes
			// "Joe+Smith" and "&" becomes "%26", and the name cannot split the query.
			strName = URLEncoder.encode(strName);
			returnUrl += strName;
		}
		returnUrl += "&catid=";
		// The category goes in unencoded, and string concatenation turns a null category into the
		// text "null".
		returnUrl += strCat;
		return returnUrl;
	}
	private static boolean loadImageFromFile(String strPath)
	{
		boolean bRet = false;
		try {
			// decodeFile returns null when the file is absent or not an image, which leaves the
			// result false; a thrown exception is swallowed with the same outcome.
			bmp.set(BitmapFactory.decodeFile("data/data/com.example.directory/files/" + strPath));
			if(bmp.get() != null) bRet = true;
		}
		catch(Exception e) {
			
		}
		return bRet;
	}
	
	/**
	 * Writes the image as PNG into the app's private storage, replacing any file with that name.
	 * The quality argument does not change PNG output. Any failure, including a null bitmap,
	 * closes and removes the partly written file and returns false.
	 */
	private static boolean saveImageToFile(Context con, Bitmap bmp, String strPath)
	{
		boolean bRet = false;
		FileOutputStream fos = null;
		try {
			fos = con.openFileOutput(strPath, con.MODE_PRIVATE);
			bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
			bRet = true;
		}
		catch(Exception e) {
			try { if(fos != null) fos.close(); } catch(IOException e2) { }
			con.deleteFile(strPath);
		}
		return bRet;
	}
	
	/**
	 * Returns the cached image for saveFile if it decodes, otherwise fetches fileUrl over HTTP;
	 * network failures reach the caller as IOException or ClientProtocolException.
	 */
	public static Drawable downloadFile(Context con, String fileUrl, String saveFile) throws ClientProtocolException, IOException{
		Drawable draw = null;
		if(loadImageFromFile(saveFile)) draw = new BitmapDrawable(bmp.get());
		else
		{
	        HttpGet httpRequest = null; 
	        try {
				// HttpGet rejects a malformed URL with an unchecked exception, which is rethrown
				// as ClientProtocolException so callers only handle the declared exceptions.
				httpRequest = new HttpGet(fileUrl);
			} catch (Exception e1) {
				e1.printStackTrace();
				throw new ClientProtocolException(e1);
			}
	        HttpClient httpclient = new DefaultHttpClient();
		   HttpResponse response = httpclient.execute(httpRequest);
		
		   HttpEntity entity = response.getEntity();
		    
		   // Reads the whole response body into memory before it is decoded.
		   BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(entity);
		    
		    
		   InputStream instream = bufHttpEntity.getContent();
		   Bitmap bm = BitmapFactory.decodeStream(instream);
		   instream.close();
		   // Shuts the connection manager down once the body is read, releasing its connections;
		   // each download makes a new client.
		   httpclient.getConnectionManager().shutdown();
		   // The save result is ignored. If writing fails, the image is still returned and the
		   // next call with the same name downloads it again.
		   saveImageToFile(con, bm, saveFile);
		   draw = new BitmapDrawable(bm);
		}
		return draw;
	}

}
