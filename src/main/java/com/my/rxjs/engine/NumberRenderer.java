/*
 * Draws integers as rows of digit images cut from one texture atlas. The constructor fills static
 * region arrays, so it must run before any static draw method or getter is used, since those
 * arrays are null until then. drawNumber lays digits left to right from x, drawSignedNumber lays
 * them right to left ending at x, and drawExpNumber wraps its digits in a leading icon and a
 * trailing suffix. Each method moves along by each digit's own region width.
 */
package com.my.rxjs.engine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class NumberRenderer
{
	private TextureAtlas atlas;
	private static TextureRegion[] oneRegions;
	private static TextureRegion[] twoRegions;
	private static TextureRegion[] threeRegions;
	private static TextureRegion[] fourRegions;
	private static TextureRegion[] fiveRegions;
	private static TextureRegion[] zeroRegions;
	private static TextureRegion[] expNumbers;
	private static TextureRegion expSuffix;

	public NumberRenderer()
	{
        atlas = new TextureAtlas(Gdx.files.internal("num/num.pack"));
        zeroRegions = new TextureRegion[12];
        oneRegions = new TextureRegion[10];
        twoRegions = new TextureRegion[10];
        threeRegions = new TextureRegion[11];
        fourRegions = new TextureRegion[10];
        fiveRegions = new TextureRegion[10];
        expNumbers = new TextureRegion[11];
        // One loop fills sets of three sizes: indices 0 to 11 for num0, 0 to 10 for num3 and
        // numExp, and 0 to 9 for the rest. findRegion looks each one up by name and index.
        for(int i = 0; i < 12; i++)
        {
            zeroRegions[i] = atlas.findRegion("num0", i);
            if(i < 11)
            {
                threeRegions[i] = atlas.findRegion("num3", i);
                expNumbers[i] = atlas.findRegion("numExp", i);
                if(i < 10)
                {
                    oneRegions[i] = atlas.findRegion("num1", i);
                    twoRegions[i] = atlas.findRegion("num2", i);
                    fourRegions[i] = atlas.findRegion("num4", i);
                    fiveRegions[i] = atlas.findRegion("num5", i);
                }
            }
        }

        expSuffix = atlas.findRegion("Exp");
	}

    public static void drawExpNumber(SpriteBatch batch, int number, float x, float y, float alpha)
    {
        batch.setColor(1.0F, 1.0F, 1.0F, alpha);
        // Index 10 of the exp set is drawn as a leading image at x, and the digits start 8 px to
        // its right.
        batch.draw(expNumbers[10], x, y);
        String value = String.valueOf(number);
        int offsetX = 8;
        for(int i = 0; i < value.length(); i++)
        {
            // Each character becomes an index into the digit regions, so the number must be
            // non-negative.
            int digit = Integer.parseInt((new StringBuilder()).append(value.charAt(i)).toString());
            batch.draw(expNumbers[digit], offsetX + x, y);
            offsetX += expNumbers[digit].getRegionWidth();
        }

        // The suffix sits 3 px after the last digit and 3 px lower, and the colour is then reset
        // so later draws are opaque again.
        batch.draw(expSuffix, offsetX + x + 3F, y - 3F);
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    public static void drawNumber(SpriteBatch spriteBatch, TextureRegion textureRegion[], int value, float x, float y)
	{
		String displayValue = String.valueOf(value);
		int offset = 0;
		for(int count = 0; count < displayValue.length(); count++) {
			int symbol = Integer.parseInt(new StringBuilder().append(displayValue.charAt(count)).toString());
			spriteBatch.draw(textureRegion[symbol], offset + x, y);
			offset += textureRegion[symbol].getRegionWidth();
		}
	}

    public static TextureRegion[] getZeroRegions()
    {
        return zeroRegions;
    }

    // Draws right-aligned, ending at x; index 11 holds the minus sign when the set has one
    public static void drawSignedNumber(SpriteBatch batch, TextureRegion[] textures, int value, float x, float y)
    {
        String text = null;
        if(value < 0)
        {
            text = String.valueOf(Math.abs(value));
        } else
        {
            text = String.valueOf(value);
        }
        // Starts one digit-0 width left of x and draws the last digit first. For example, with
        // every width 10 and value 42, the 2 goes at x-10, the 4 at x-20, and position ends at
        // -30.
        int position = -textures[0].getRegionWidth();
        for(int i = text.length() - 1; i >= 0; i--)
        {
            int digit = Integer.parseInt((new StringBuilder()).append(text.charAt(i)).toString());
            batch.draw(textures[digit], position + x, y);
            position -= textures[digit].getRegionWidth();
        }

        // Of the sets loaded here only num0 has 12 entries, so it alone gets a minus sign, placed
        // at the final position and raised 8 px.
        if(value < 0 && textures.length > 11)
        {
            batch.draw(textures[11], position + x, 8F + y);
        }
    }

    public static TextureRegion[] getOneRegions()
    {
        return oneRegions;
    }

    public static TextureRegion[] getTwoRegions()
    {
        return twoRegions;
    }

    public static TextureRegion[] getThreeRegions()
    {
        return threeRegions;
    }

    public static TextureRegion[] getFourRegions()
    {
        return fourRegions;
    }

    public static TextureRegion[] getFiveRegions()
    {
        return fiveRegions;
    }

}
