<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8"/>
  <xsl:template match="/model">
    <html>
      <head><title>Model: <xsl:value-of select="@name"/></title></head>
      <body>
        <h1>Model: <xsl:value-of select="@name"/></h1>
        <xsl:for-each select="section">
          <h2><xsl:value-of select="@title"/></h2>
          <p><xsl:value-of select="."/></p>
        </xsl:for-each>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
